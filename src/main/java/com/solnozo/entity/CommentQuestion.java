package com.solnozo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 问答的回答（一级）及其回复（二级，secondReplyList）。
 */
public class CommentQuestion implements Serializable {

	private String showname;
	private String content;
	private String addtime;
	private String avatar;
	private List<CommentQuestion> secondReplyList;
	private int id;
	private String nickname;

	public CommentQuestion() {
	}

	public String getShowname() {
		return showname;
	}

	public String getContent() {
		return content;
	}

	public String getAddtime() {
		return addtime;
	}

	public String getAvatar() {
		return avatar;
	}

	public List<CommentQuestion> getSecondReplyList() {
		return secondReplyList;
	}

	public int getId() {
		return id;
	}

	public String getNickname() {
		return nickname;
	}
}
