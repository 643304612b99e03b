/*
 * Read-only holder for a plan or task row, with getters and no setters. It nests a list of its own
 * type in planUserAvatarList, so a row and the attendee rows inside it share one shape.
 */
package com.solnozo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 培训计划/任务行；也用作参与人员头像行（planUserAvatarList、userByPlanIdList）。
 */
public class TaskEntity implements Serializable {

	private String beginTime;
	private String endTime;
	private int type;
	private String name;
	private int id;
	private int totalPerson;
	private int overDays;
	private int progress;
	/**
	 * Null unless filled; iterate it only after a null check.
	 */
	private List<TaskEntity> planUserAvatarList;
	private String avatar;
	private String planUrl;
	private int userCount;
	private int status;

	public TaskEntity() {
	}

	public String getBeginTime() {
		return beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public int getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public int getId() {
		return id;
	}

	public int getTotalPerson() {
		return totalPerson;
	}

	public int getOverDays() {
		return overDays;
	}

	public int getProgress() {
		return progress;
	}

	public List<TaskEntity> getPlanUserAvatarList() {
		return planUserAvatarList;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getPlanUrl() {
		return planUrl;
	}

	public int getUserCount() {
		return userCount;
	}

	public int getStatus() {
		return status;
	}
}
