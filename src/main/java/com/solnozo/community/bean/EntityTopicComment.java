/*
 * Serializable comment record with getters only. Replies use the same type, so one comment can
 * hold a list of nested comments.
 */
package com.solnozo.community.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 话题评论（TOPIC_COMMENT_LIST 的 commentDtoList）及其回复（replyList）。
 * 树中没有调用其成员，以下字段供评论列表适配器使用（推定）。
 */
public class EntityTopicComment implements Serializable {

	private int id;
	private String nickName;
	private String avatar;
	private String content;
	private String createTime;
	/**
	 * May be null. TopicCommentAdapter treats null and empty the same way and shows no reply
	 * block.
	 */
	private List<EntityTopicComment> replyList;

	public EntityTopicComment() {
	}

	public int getId() {
		return id;
	}

	public String getNickName() {
		return nickName;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getContent() {
		return content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public List<EntityTopicComment> getReplyList() {
		return replyList;
	}
}
