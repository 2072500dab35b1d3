/*
 * Null-tolerant readers over org.json. Each helper first checks that the object is non-null and
 * has the key, then reads the value, falling back to a default instead of throwing. Numeric
 * helpers fetch the value with getString and parse it, so quoted numbers such as "5" work too.
 * Each helper has its own default.
 */
package com.zaldarix.model.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper {

    /**
     * Returns null when the key is missing or its value is not a JSON object.
     */
    public static JSONObject optObject(JSONObject jsonObj, String field) {
        if (jsonObj != null && jsonObj.has(field)) {
            try {
                return jsonObj.getJSONObject(field);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static JSONArray optArray(JSONObject jsonObj, String field) {
        if (jsonObj != null && jsonObj.has(field)) {
            try {
                return jsonObj.getJSONArray(field);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * "1.5" gives 1.5; a missing key or text such as "abc" gives 0f.
     */
    public static Float optFloat(JSONObject jsonObj, String field) {
        if (jsonObj != null && jsonObj.has(field)) {
            try {
                return Float.parseFloat(jsonObj.getString(field));
            } catch (NumberFormatException e1) {
                return 0f;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return 0f;
    }

    /**
     * -100 stands for both a missing and an unparsable value, so a stored -100 looks the same.
     * "3.5" also gives -100, since parseInt rejects decimals.
     */
    public static Integer optInt(JSONObject jsonObj, String field) {
        if (jsonObj != null && jsonObj.has(field)) {
            try {
                return Integer.parseInt(jsonObj.getString(field));
            } catch (NumberFormatException e1) {
                return -100;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return -100;
    }

    /**
     * Falls back to 0, so a missing or unparsable value can't be told from a stored 0.
     */
    public static Long optLong(JSONObject jsonObj, String field) {
        if (jsonObj != null && jsonObj.has(field)) {
            try {
                return Long.parseLong(jsonObj.getString(field));
            } catch (NumberFormatException e1) {
                return 0l;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return 0l;
    }

    /**
     * Only "true", in any letter case, gives true; "1" or "yes" give false.
     */
    public static Boolean optBoolean(JSONObject jsonObj, String field) {
        if (jsonObj != null && jsonObj.has(field)) {
            try {
                return Boolean.parseBoolean(jsonObj.getString(field));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Returns null when the key is missing.
     */
    public static String optString(JSONObject jsonObj, String field) {
        if (jsonObj != null && jsonObj.has(field)) {
            try {
                return jsonObj.getString(field);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
