/*
 * Subclasses receive a PublicEntity: the response is passed to EntityGson.parse with that class,
 * and any parse exception propagates out of parseNetworkResponse.
 */
package com.solnozo.entity;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * 把应答正文解析为 {@link PublicEntity}（大多数接口）；调用方实现 onError、onResponse。
 */
public abstract class PublicEntityCallback extends Callback<PublicEntity> {

	@Override
	public PublicEntity parseNetworkResponse(Response response, int id) throws Exception {
		return EntityGson.parse(response, PublicEntity.class);
	}
}
