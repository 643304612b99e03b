package com.solnozo.entity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 各回调共用的 Gson：字段名即 JSON 键名。
 * 数字与布尔宽松读取：整数字段接受数字、数字字符串（空串视为 0）、小数（取整）与 true/false；
 * 布尔字段接受 true/false、0/1 与 "true"/"1"。
 */
public final class EntityGson {

	private static final Gson GSON = new GsonBuilder()
			.registerTypeAdapter(int.class, new IntAdapter())
			.registerTypeAdapter(Integer.class, new IntAdapter())
			.registerTypeAdapter(long.class, new LongAdapter())
			.registerTypeAdapter(Long.class, new LongAdapter())
			.registerTypeAdapter(boolean.class, new BooleanAdapter())
			.registerTypeAdapter(Boolean.class, new BooleanAdapter())
			.create();

	private EntityGson() {
	}

	public static Gson get() {
		return GSON;
	}

	/** 读取应答正文并解析为 type；HTTP 状态非 2xx 或正文为空时抛出异常（回调走 onError）。 */
	static <T> T parse(Response response, Class<T> type) throws IOException {
		ResponseBody body = response.body();
		if (body == null) {
			throw new IOException("empty response, code " + response.code());
		}
		String text = body.string();
		if (!response.isSuccessful()) {
			throw new IOException("request failed, code " + response.code());
		}
		T result = GSON.fromJson(text, type);
		if (result == null) {
			throw new IOException("empty response, code " + response.code());
		}
		return result;
	}

	/** 读出一个数值的文本，null/空串返回 null。 */
	private static String readNumberText(JsonReader in) throws IOException {
		JsonToken token = in.peek();
		if (token == JsonToken.NULL) {
			in.nextNull();
			return null;
		}
		if (token == JsonToken.BOOLEAN) {
			return in.nextBoolean() ? "1" : "0";
		}
		if (token == JsonToken.NUMBER || token == JsonToken.STRING) {
			String s = in.nextString().trim();
			return s.length() == 0 ? null : s;
		}
		in.skipValue();
		return null;
	}

	private static long toLong(String s) throws IOException {
		try {
			return Long.parseLong(s);
		} catch (NumberFormatException e) {
			try {
				return (long) Double.parseDouble(s);
			} catch (NumberFormatException e2) {
				throw new IOException("not a number: " + s);
			}
		}
	}

	private static final class IntAdapter extends TypeAdapter<Integer> {
		@Override
		public void write(JsonWriter out, Integer value) throws IOException {
			if (value == null) {
				out.nullValue();
			} else {
				out.value(value);
			}
		}

		@Override
		public Integer read(JsonReader in) throws IOException {
			String s = readNumberText(in);
			return s == null ? null : Integer.valueOf((int) toLong(s));
		}
	}

	private static final class LongAdapter extends TypeAdapter<Long> {
		@Override
		public void write(JsonWriter out, Long value) throws IOException {
			if (value == null) {
				out.nullValue();
			} else {
				out.value(value);
			}
		}

		@Override
		public Long read(JsonReader in) throws IOException {
			String s = readNumberText(in);
			return s == null ? null : Long.valueOf(toLong(s));
		}
	}

	private static final class BooleanAdapter extends TypeAdapter<Boolean> {
		@Override
		public void write(JsonWriter out, Boolean value) throws IOException {
			if (value == null) {
				out.nullValue();
			} else {
				out.value(value);
			}
		}

		@Override
		public Boolean read(JsonReader in) throws IOException {
			JsonToken token = in.peek();
			if (token == JsonToken.NULL) {
				in.nextNull();
				return null;
			}
			if (token == JsonToken.BOOLEAN) {
				return in.nextBoolean();
			}
			if (token == JsonToken.NUMBER || token == JsonToken.STRING) {
				String s = in.nextString().trim();
				if ("true".equalsIgnoreCase(s)) {
					return Boolean.TRUE;
				}
				if ("false".equalsIgnoreCase(s) || s.length() == 0) {
					return Boolean.FALSE;
				}
				try {
					return Double.parseDouble(s) != 0;
				} catch (NumberFormatException e) {
					return Boolean.FALSE;
				}
			}
			in.skipValue();
			return null;
		}
	}
}
