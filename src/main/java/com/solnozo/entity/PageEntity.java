/*
 * Carries two paging totals, the page count and the result count, with getters only and no
 * setters.
 */
package com.solnozo.entity;

import java.io.Serializable;

/**
 * 分页信息：entity.page。
 */
public class PageEntity implements Serializable {

	private int totalPageSize;
	private int totalResultSize;

	public PageEntity() {
	}

	public int getTotalPageSize() {
		return totalPageSize;
	}

	public int getTotalResultSize() {
		return totalResultSize;
	}
}
