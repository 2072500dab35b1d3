/*
 * Returns the "url" string field of a JSON object text. Null, empty or malformed input, or a
 * missing key, which makes getString throw JSONException, returns null.
 */
package com.peldator.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUrlParser {
    public static String extractUrl(String jsonUrl) {
        String url = null;
        if (jsonUrl != null && !jsonUrl.isEmpty()) {
            try {
                JSONObject urlObject = new JSONObject(jsonUrl);
                url = urlObject.getString("url");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return url;
    }
}
