/*
 * Static helpers that read one key from an org.json object and return a fallback when the key is
 * absent: null for strings, objects and arrays, and fixed defaults for numbers and booleans. The
 * numeric and boolean getters read the value as a string and parse it, so both "5" and 5 are
 * accepted. parseByType maps a request type to the model parser for it; only MESSAGESTATUS is
 * handled, and any other type throws IllegalArgumentException.
 */
package com.cyvelix.model.json;

import com.cyvelix.model.RequestType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseJsonParser {

	public static Object parseByType(RequestType type, JSONObject json)
			throws JSONException {
		Object object = null;
		switch (type) {
		case MESSAGESTATUS:
			object = ModelJsonParser.parseApiResult(json);
			break;
		default:
			throw new IllegalArgumentException("Type '" + type
					+ "' is not supported yet");
		}
		return object;
	}

	public static String getString(JSONObject json, String key)
			throws JSONException {
		return json.has(key) ? json.getString(key) : null;
	}

	public static JSONObject optJSONObject(JSONObject json, String key)
			throws JSONException {
		// Any failure is caught, so a key whose value is not an object yields null here, where
		// getJSONObject would throw JSONException.
		if (json.has(key)) {
			try {
				return json.getJSONObject(key);
			} catch (Exception e) {
				return null;
			}
		}
		return null;
	}

	public static JSONObject getJSONObject(JSONObject json, String key)
			throws JSONException {
		return json.has(key) ? json.getJSONObject(key) : null;
	}

	public static JSONArray getJSONArray(JSONObject json, String key)
			throws JSONException {
		return json.has(key) ? json.getJSONArray(key) : null;
	}

	protected static Float getFloat(JSONObject json, String key)
			throws JSONException {
		// A missing key and unparseable text both give 0f.
		Float value = 0f;
		if (json.has(key)) {
			try {
				value = Float.parseFloat(json.getString(key));
			} catch (NumberFormatException e0) {
				return value;
			}
		}
		return value;
	}

	public static Integer getInteger(JSONObject json, String key)
			throws JSONException {
		// The default is NONE - 100, i.e. -100, so a missing or non-numeric value can be told
		// apart from a real 0; only this getter also accepts a null json.
		Integer value = ParseConstants.NONE - 100;
		if (json != null && json.has(key)) {
			try {
				value = Integer.parseInt(json.getString(key));
			} catch (NumberFormatException e0) {
				return value;
			}
		}
		return value;
	}

	protected static Long getLong(JSONObject json, String key)
			throws JSONException {
		// A missing key or unparseable text gives 0L, the value of NONE.
		Long value = (long) ParseConstants.NONE;
		if (json.has(key)) {
			try {
				value = Long.parseLong(json.getString(key));
			} catch (NumberFormatException e0) {
				return value;
			}
		}
		return value;
	}

	protected static Boolean getBoolean(JSONObject json, String key)
			throws JSONException {
		Boolean value = false;
		if (json.has(key)) {
			// parseBoolean is true only for "true" in any letter case; "1" or "yes" give false.
			value = Boolean.parseBoolean(json.getString(key));
		}
		return value;
	}

}
