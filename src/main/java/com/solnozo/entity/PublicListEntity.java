/*
 * Same success, message and entity envelope as PublicEntity, except that entity is a list of
 * EntityPublic. The list is null until filled, so check it before iterating.
 */
package com.solnozo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 服务端应答外层：{"success": bool, "message": String, "entity": ...}，entity 为EntityPublic 数组（专业树）。
 */
public class PublicListEntity implements Serializable {

	private boolean success;
	private String message;
	private List<EntityPublic> entity;

	public PublicListEntity() {
	}

	public boolean isSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}

	public List<EntityPublic> getEntity() {
		return entity;
	}
}
