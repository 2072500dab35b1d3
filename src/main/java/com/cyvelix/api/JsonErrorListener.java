/*
 * Forwards a failed JSON GET to the callback as the error's message text, which is null when the
 * error carries none.
 */
package com.cyvelix.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class JsonErrorListener implements Response.ErrorListener {
    final FeedBackService service;
    private final ResponseCallback callback;

    JsonErrorListener(FeedBackService service, ResponseCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onFailure(error.getMessage());
    }
}
