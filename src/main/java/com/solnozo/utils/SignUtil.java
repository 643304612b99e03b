/*
 * Stamps a request parameter map with shared authentication fields. These are a timestamp in
 * seconds, an MD5 sign over the timestamp, the sign constant and "ANDROID", the platform tag, the
 * stored token and the company id. A single instance is created lazily under a class lock.
 */
package com.solnozo.utils;

import com.solnozo.app.wxapi.MD5;
import com.solnozo.base.DemoApplication;

import java.util.Map;

public class SignUtil {

	/**
	 * volatile lets the double-checked null test in getInstance see a fully constructed instance
	 * from any thread.
	 */
	private static volatile SignUtil instance;

	private SignUtil() {
	}

	public static SignUtil getInstance() {

		if (instance == null) {
			synchronized (SignUtil.class) {
				if (instance == null) {
					instance = new SignUtil();
				}
			}
		}

		return instance;

	}

	public static final String sign = "SIGN_SECRET_PLACEHOLDER";

	/**
	 * Writes into the caller's map and returns that same map; existing keys with these names are
	 * overwritten.
	 */
	public Map<String, String> addSign(Map<String, String> params) {
		int userId = DemoApplication.getInstance().iSharedPreferences.getInt(
				"userId", 0);
		String token = DemoApplication.getInstance().iSharedPreferences
				.getString("token");
		// A missing token is sent as an empty string rather than null.
		if (token == null) {
			token = "";
		}
		int company_id = DemoApplication.getInstance().iSharedPreferences.getInt(
				"companyId", 1);
      // A stored 0 is treated like a missing key, so companyId is sent as 1.
      if( company_id == 0){
    	  company_id = 1;
      }

		// Milliseconds divided by 1000, e.g. 12345678 gives "12345"; the sign is computed over
		// this same string.
		String timestamp =  String.valueOf(System.currentTimeMillis() / 1000);

		params.put("timestamp", timestamp);
		String key = MD5.getMD5(timestamp + sign + "ANDROID");
		params.put("sign", key);
		params.put("from", "ANDROID");

		params.put("token", token);
		params.put("companyId", String.valueOf(company_id));

		return params;

	}

}
