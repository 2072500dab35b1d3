package com.cyvelix.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Errors during user validation are ignored, and the callback never hears of them.
 */
class SilentErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
