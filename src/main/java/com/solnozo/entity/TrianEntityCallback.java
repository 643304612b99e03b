/*
 * Parses a response into TrainEntity through EntityGson.parse for subclasses. Parse exceptions
 * propagate out of parseNetworkResponse.
 */
package com.solnozo.entity;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * 把应答正文解析为 {@link TrainEntity}（培训计划详情）；调用方实现 onError、onResponse。
 */
public abstract class TrianEntityCallback extends Callback<TrainEntity> {

	@Override
	public TrainEntity parseNetworkResponse(Response response, int id) throws Exception {
		return EntityGson.parse(response, TrainEntity.class);
	}
}
