/*
 * Mutable holder for a single int user id.
 */
package com.solnozo.utils;

public class TextUserId {
	
	private int UserId;

	public TextUserId(int userId) {
		super();
		UserId = userId;
	}

	public int getUserId() {
		return UserId;
	}

	public void setUserId(int userId) {
		this.UserId = userId;
	}


}
