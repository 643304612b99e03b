/*
 * Parses a response into SignUpEntity through EntityGson.parse, so subclasses get the sign-up
 * envelope. Parse exceptions propagate out of parseNetworkResponse.
 */
package com.solnozo.entity;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * 把应答正文解析为 {@link SignUpEntity}（专题报名详情、报名、取消报名）；调用方实现 onError、onResponse。
 */
public abstract class SignUpCallBack extends Callback<SignUpEntity> {

	@Override
	public SignUpEntity parseNetworkResponse(Response response, int id) throws Exception {
		return EntityGson.parse(response, SignUpEntity.class);
	}
}
