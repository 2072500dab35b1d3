/*
 * Success listener that discards the string reply it receives.
 */
package com.cyvelix.api;

import com.android.volley.Response;

class QuietStringListener implements Response.Listener<String> {
    @Override
    public void onResponse(String response) {

    }
}
