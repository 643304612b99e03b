/*
 * Response envelope parsed by PublicEntityCallback. A caller such as the exam-record request
 * checks isSuccess before reading the single EntityPublic from getEntity.
 */
package com.solnozo.entity;

import java.io.Serializable;

/**
 * 服务端应答外层：{"success": bool, "message": String, "entity": ...}，entity 为单个 EntityPublic。
 */
public class PublicEntity implements Serializable {

	private boolean success;
	private String message;
	private EntityPublic entity;

	public PublicEntity() {
	}

	public boolean isSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}

	public EntityPublic getEntity() {
		return entity;
	}
}
