/*
 * Serializable topic record that exposes only getters. It has no setters and its constructor takes
 * no arguments, so its values are filled in from outside this class.
 */
package com.solnozo.community.bean;

import java.io.Serializable;

/**
 * 社区话题（列表行与话题详情）。
 */
public class EntityCommunityTopic implements Serializable {

	/**
	 * The id that TopicAdapter passes as topicId both to the detail screen and to the like
	 * request.
	 */
	private int id;
	private String avatar;
	private String createTime;
	private String title;
	private String nickName;
	private String content;
	private String groupName;
	private int browseCounts;
	private int commentCounts;
	private int praiseCounts;
	/**
	 * 0 means the current user has not liked the topic. TopicAdapter treats any other value as
	 * already liked.
	 */
	private int isLike;

	public EntityCommunityTopic() {
	}

	public int getId() {
		return id;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getTitle() {
		return title;
	}

	public String getNickName() {
		return nickName;
	}

	public String getContent() {
		return content;
	}

	public String getGroupName() {
		return groupName;
	}

	public int getBrowseCounts() {
		return browseCounts;
	}

	public int getCommentCounts() {
		return commentCounts;
	}

	public int getPraiseCounts() {
		return praiseCounts;
	}

	public int getIsLike() {
		return isLike;
	}
}
