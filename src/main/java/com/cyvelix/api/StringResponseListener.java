/*
 * Hands a POST reply to the callback unchanged, as raw text, without checking its content.
 */
package com.cyvelix.api;

import com.android.volley.Response;

class StringResponseListener implements Response.Listener<String> {
    final FeedBackService service;
    private final ResponseCallback callback;

    StringResponseListener(FeedBackService service, ResponseCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        callback.onSuccess(response);
    }
}
