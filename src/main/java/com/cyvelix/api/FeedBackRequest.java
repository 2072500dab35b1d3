/*
 * POST request that sends the caller's params plus the auth fields from AuthParams.buildParamMap.
 */
package com.cyvelix.api;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

class FeedBackRequest extends StringRequest {
    final FeedBackService service;
    private final Map params;
    private final Context context;

    FeedBackRequest(FeedBackService service, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener,
                    Map params, Context context) {
        super(method, url, listener, errorListener);
        this.service = service;
        this.params = params;
        this.context = context;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // The auth entries are written into the caller's own map, replacing any keys with the same
        // name, and that same map is returned as the body.
        Map<String, String> map = params;
        map.putAll(AuthParams.buildParamMap(context));
        return map;

    }
}
