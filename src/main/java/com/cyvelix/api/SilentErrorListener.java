package com.cyvelix.api;

import com.kf5.support.async.http.volley.Response;
import com.kf5.support.async.http.volley.VolleyError;

/**
 * Errors during user validation are ignored, and the callback never hears of them.
 */
class SilentErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
