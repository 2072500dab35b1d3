/*
 * Success listener that discards the JSON reply it receives.
 */
package com.cyvelix.api;

import com.android.volley.Response;

import org.json.JSONObject;

class EmptyJsonListener implements Response.Listener<JSONObject> {
    @Override
    public void onResponse(JSONObject response) {
    }
}
