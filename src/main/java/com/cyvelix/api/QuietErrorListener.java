package com.cyvelix.api;

import com.kf5.support.async.http.volley.Response;
import com.kf5.support.async.http.volley.VolleyError;

/**
 * A failure to delete the device token goes unreported.
 */
class QuietErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
