/*
 * Read-only holder for one sign-up detail record. Every field is private and has only a getter, so
 * nothing in this class changes a value after construction. It nests its own type through plan and
 * libList, so one record can hold another record and a list of them. It also links out to lists of
 * TrainResultEntity and EntityTrainPublic.
 */
package com.solnozo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 专题报名详情（SIGNUP_DETAIL）的数据；plan、libList 的元素也是此类。
 */
public class EntitySignUpPublic implements Serializable {

	private List<EntitySignUpPublic> libList;
	private EntitySignUpPublic plan;
	private String name;
	private List<TrainResultEntity> resultList;
	private List<EntityTrainPublic> homeworkList;
	private String endTime;
	private int courseTotal;
	private int id;
	private int limitApplyPeople;
	private int examTotal;
	private int status;
	private int testingTotal;
	private int userCount;
	private String logo;
	private String description;

	/**
	 * The no-arg constructor leaves every list and string null and every int 0, so check each list
	 * for null before iterating it.
	 */
	public EntitySignUpPublic() {
	}

	public List<EntitySignUpPublic> getLibList() {
		return libList;
	}

	public EntitySignUpPublic getPlan() {
		return plan;
	}

	public String getName() {
		return name;
	}

	public List<TrainResultEntity> getResultList() {
		return resultList;
	}

	public List<EntityTrainPublic> getHomeworkList() {
		return homeworkList;
	}

	public String getEndTime() {
		return endTime;
	}

	public int getCourseTotal() {
		return courseTotal;
	}

	public int getId() {
		return id;
	}

	public int getLimitApplyPeople() {
		return limitApplyPeople;
	}

	public int getExamTotal() {
		return examTotal;
	}

	public int getStatus() {
		return status;
	}

	public int getTestingTotal() {
		return testingTotal;
	}

	public int getUserCount() {
		return userCount;
	}

	public String getLogo() {
		return logo;
	}

	public String getDescription() {
		return description;
	}
}
