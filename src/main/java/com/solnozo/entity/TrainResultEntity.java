/*
 * Holds one plan item with getters only. type is a String tag, so branching on it means a string
 * comparison, and String.equals is case-sensitive.
 */
package com.solnozo.entity;

import java.io.Serializable;

/**
 * 计划中的一项（type: COURSE/EXAM/TESTING/LIVE/SIGN/LIBRARY）。
 */
public class TrainResultEntity implements Serializable {

	private String name;
	private int progress;
	private String type;
	private int examCount;
	private String examPublicTime;
	private int id;
	/**
	 * Kept separate from id; both default to 0.
	 */
	private int recordId;
	private String roomid;
	private String viewertoken;
	/**
	 * Stored as an int rather than a boolean; it is 0 by default.
	 */
	private int checkinStatus;
	private String libUrl;

	public TrainResultEntity() {
	}

	public String getName() {
		return name;
	}

	public int getProgress() {
		return progress;
	}

	public String getType() {
		return type;
	}

	public int getExamCount() {
		return examCount;
	}

	public String getExamPublicTime() {
		return examPublicTime;
	}

	public int getId() {
		return id;
	}

	public int getRecordId() {
		return recordId;
	}

	public String getRoomid() {
		return roomid;
	}

	public String getViewertoken() {
		return viewertoken;
	}

	public int getCheckinStatus() {
		return checkinStatus;
	}

	public String getLibUrl() {
		return libUrl;
	}
}
