/*
 * Read-only holder for a question row or its detail. The no-arg constructor leaves every field at
 * its default, and each field is exposed through a getter only. The asker is a nested
 * EntityPublic, while showname and avatar sit directly on the question.
 */
package com.solnozo.entity;

import java.io.Serializable;

/**
 * 问答：问题行与问题详情。
 */
public class QuestionAndAnswer implements Serializable {

	private int id;
	/**
	 * This nested object is null until filled, so check it before reading its fields.
	 */
	private EntityPublic queryCustomer;
	private String showname;
	private String addtime;
	private String summary;
	private String replyContent;
	private int replycount;
	private int praiseNum;
	private String updatetime;
	private String title;
	private String content;
	private String avatar;

	public QuestionAndAnswer() {
	}

	public int getId() {
		return id;
	}

	public EntityPublic getQueryCustomer() {
		return queryCustomer;
	}

	public String getShowname() {
		return showname;
	}

	public String getAddtime() {
		return addtime;
	}

	public String getSummary() {
		return summary;
	}

	public String getReplyContent() {
		return replyContent;
	}

	public int getReplycount() {
		return replycount;
	}

	public int getPraiseNum() {
		return praiseNum;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getAvatar() {
		return avatar;
	}
}
