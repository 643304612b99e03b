/*
 * Envelope for the training-plan detail call, parsed by TrianEntityCallback. Read the
 * EntityTrainPublic from getEntity only after isSuccess is true.
 */
package com.solnozo.entity;

import java.io.Serializable;

/**
 * 服务端应答外层：{"success": bool, "message": String, "entity": ...}，entity 为EntityTrainPublic（培训计划详情）。
 */
public class TrainEntity implements Serializable {

	private boolean success;
	private String message;
	private EntityTrainPublic entity;

	public TrainEntity() {
	}

	public boolean isSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}

	public EntityTrainPublic getEntity() {
		return entity;
	}
}
