/*
 * Forwards a failed POST to the callback as the error's message text, which can be null.
 */
package com.cyvelix.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class StringErrorListener implements Response.ErrorListener {
    final FeedBackService service;
    private final ResponseCallback callback;

    StringErrorListener(FeedBackService service, ResponseCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onFailure(error.getMessage());
    }
}
