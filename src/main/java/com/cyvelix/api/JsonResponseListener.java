/*
 * Passes a parsed JSON reply to the callback serialized back to a string, so callers always
 * receive text.
 */
package com.cyvelix.api;

import com.android.volley.Response;

import org.json.JSONObject;

class JsonResponseListener implements Response.Listener<JSONObject> {
    final FeedBackService service;
    private final ResponseCallback callback;

    JsonResponseListener(FeedBackService service, ResponseCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        callback.onSuccess(response.toString());
    }
}
