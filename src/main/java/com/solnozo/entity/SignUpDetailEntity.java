/*
 * Holds an offline activity row or a form field. editText is the only field with a setter, so it
 * alone changes after creation as the user fills in the form.
 */
package com.solnozo.entity;

import java.io.Serializable;

/**
 * 线下活动行及报名表单项（editText 为用户填写的内容）。
 */
public class SignUpDetailEntity implements Serializable {

	private String name;
	private int id;
	/**
	 * Starts null and stays null unless setEditText is called.
	 */
	private String editText;
	private int status;
	private String suggest;
	private String beginTime;
	private String endTime;
	private int planStatus;
	private String planUrl;

	public SignUpDetailEntity() {
	}

	public String getName() {
		return name;
	}

	public int getId() {
		return id;
	}

	public String getEditText() {
		return editText;
	}

	public void setEditText(String editText) {
		this.editText = editText;
	}

	public int getStatus() {
		return status;
	}

	public String getSuggest() {
		return suggest;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public int getPlanStatus() {
		return planStatus;
	}

	public String getPlanUrl() {
		return planUrl;
	}
}
