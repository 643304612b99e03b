/*
 * Read-only holder for a training-plan detail record: each field has a getter and nothing sets
 * one. Like the sign-up record, it refers to its own type through plan and homeworkList. It also
 * carries a list of TaskEntity rows and a list of TrainResultEntity items, so one record can
 * describe a plan together with its items and related records.
 */
package com.solnozo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 培训计划详情（USER_PLAN_RECORD）的数据；plan、homeworkList 的元素也是此类。
 */
public class EntityTrainPublic implements Serializable {

	private int applyStatus;
	private int id;
	/**
	 * Kept as an int rather than a boolean, so callers compare it against numbers; it is 0 until
	 * filled.
	 */
	private int isFinish;
	private String name;
	private EntityTrainPublic plan;
	private int type;
	/**
	 * Begin and end times are kept as strings here, not as parsed dates.
	 */
	private String beginTime;
	private String endTime;
	private int progress;
	private int sequence;
	private List<TaskEntity> userByPlanIdList;
	private int totalPerson;
	private List<TrainResultEntity> resultList;
	private List<EntityTrainPublic> homeworkList;
	private int recordId;
	private String url;
	private String description;
	private String logo;

	public EntityTrainPublic() {
	}

	public int getApplyStatus() {
		return applyStatus;
	}

	public int getId() {
		return id;
	}

	public int getIsFinish() {
		return isFinish;
	}

	public String getName() {
		return name;
	}

	public EntityTrainPublic getPlan() {
		return plan;
	}

	public int getType() {
		return type;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public int getProgress() {
		return progress;
	}

	public int getSequence() {
		return sequence;
	}

	public List<TaskEntity> getUserByPlanIdList() {
		return userByPlanIdList;
	}

	public int getTotalPerson() {
		return totalPerson;
	}

	public List<TrainResultEntity> getResultList() {
		return resultList;
	}

	public List<EntityTrainPublic> getHomeworkList() {
		return homeworkList;
	}

	public int getRecordId() {
		return recordId;
	}

	public String getUrl() {
		return url;
	}

	public String getDescription() {
		return description;
	}

	public String getLogo() {
		return logo;
	}
}
