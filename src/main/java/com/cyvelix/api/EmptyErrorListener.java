package com.cyvelix.api;

import com.kf5.support.async.http.volley.Response;
import com.kf5.support.async.http.volley.VolleyError;

/**
 * Failures of this request are ignored, and nothing is reported.
 */
class EmptyErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
