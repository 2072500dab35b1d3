/*
 * Error listener that ignores every error it receives.
 */
package com.cyvelix.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class IgnoredErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
