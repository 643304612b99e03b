package com.solnozo.entity;

import java.io.Serializable;

/**
 * 证书。
 */
public class CerEntity implements Serializable {

	private String url;
	private String userCreateTime;
	private String name;

	public CerEntity() {
	}

	public String getUrl() {
		return url;
	}

	public String getUserCreateTime() {
		return userCreateTime;
	}

	public String getName() {
		return name;
	}
}
