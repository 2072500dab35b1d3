package com.cyvelix.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvelix.callback.StringResultCallback;

/**
 * Errors during user validation reach the callback's onFailure, with the error as its text.
 */
class SilentErrorListener implements Response.ErrorListener {
    private final StringResultCallback callback;

    SilentErrorListener(StringResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onFailure(String.valueOf(error));
    }
}
