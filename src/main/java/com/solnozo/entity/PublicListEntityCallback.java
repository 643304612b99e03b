/*
 * Works like PublicEntityCallback but parses into PublicListEntity, for responses whose entity is
 * an array. Parse exceptions propagate out of parseNetworkResponse.
 */
package com.solnozo.entity;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * 把应答正文解析为 {@link PublicListEntity}（entity 为数组的接口（专业列表））；调用方实现 onError、onResponse。
 */
public abstract class PublicListEntityCallback extends Callback<PublicListEntity> {

	@Override
	public PublicListEntity parseNetworkResponse(Response response, int id) throws Exception {
		return EntityGson.parse(response, PublicListEntity.class);
	}
}
