package com.cyvelix.api;

import com.kf5.support.async.http.volley.AuthFailureError;
import com.kf5.support.async.http.volley.Response;
import com.kf5.support.async.http.volley.toolbox.StringRequest;

import java.util.Map;

class ParamsRequestAlt extends StringRequest {
    private final Map params;

    ParamsRequestAlt(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener,
                     Map params) {
        super(method, url, listener, errorListener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // The caller's map is returned as is, so its contents at send time form the body.
        return params;

    }
}
