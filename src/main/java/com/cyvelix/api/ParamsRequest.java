package com.cyvelix.api;

import com.kf5.support.async.http.volley.AuthFailureError;
import com.kf5.support.async.http.volley.Response;
import com.kf5.support.async.http.volley.toolbox.StringRequest;

import java.util.Map;

class ParamsRequest extends StringRequest {
    private final Map params;

    ParamsRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener,
                  Map params) {
        super(method, url, listener, errorListener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Returns the caller's map itself, so changes made to it before sending show up in the
        // body.
        return params;

    }
}
