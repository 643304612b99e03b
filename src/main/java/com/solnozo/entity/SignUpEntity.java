/*
 * Envelope for sign-up calls, parsed by SignUpCallBack. getEntity returns the EntitySignUpPublic,
 * so check isSuccess and test the entity for null before reading it.
 */
package com.solnozo.entity;

import java.io.Serializable;

/**
 * 服务端应答外层：{"success": bool, "message": String, "entity": ...}，entity 为EntitySignUpPublic（专题报名详情）。
 */
public class SignUpEntity implements Serializable {

	private boolean success;
	private String message;
	private EntitySignUpPublic entity;

	public SignUpEntity() {
	}

	public boolean isSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}

	public EntitySignUpPublic getEntity() {
		return entity;
	}
}
