/*
 * Holds one downloaded video for local listing. The seven-argument constructor sets every field
 * except choose, which starts false. choose is the only field with a setter, so it alone can be
 * toggled after construction.
 */
package com.solnozo.entity;

import java.io.Serializable;

/**
 * 已下载的视频（本地构造，不来自服务端）。
 * size 为字节数；breakTime 为断点（秒），保存但无人读取。
 */
public class LocalVideoBean implements Serializable {

	private String title;
	private int kpointId;
	private int breakTime;
	private String type;
	private int courseId;
	private String img;
	/**
	 * A long, because a byte count above Integer.MAX_VALUE (2147483647, about 2 GB) would overflow
	 * an int.
	 */
	private long size;
	private boolean choose;

	public LocalVideoBean() {
	}

	public LocalVideoBean(String title, int kpointId, int breakTime, String type, int courseId, String img, long size) {
		this.title = title;
		this.kpointId = kpointId;
		this.breakTime = breakTime;
		this.type = type;
		this.courseId = courseId;
		this.img = img;
		this.size = size;
	}

	public String getTitle() {
		return title;
	}

	public int getKpointId() {
		return kpointId;
	}

	public int getBreakTime() {
		return breakTime;
	}

	public String getType() {
		return type;
	}

	public int getCourseId() {
		return courseId;
	}

	public String getImg() {
		return img;
	}

	public long getSize() {
		return size;
	}

	public boolean isChoose() {
		return choose;
	}

	public void setChoose(boolean choose) {
		this.choose = choose;
	}
}
