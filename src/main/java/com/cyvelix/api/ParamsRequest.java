/*
 * POST request whose form body is exactly the map given at construction. The map is returned as
 * is, so changes made before Volley reads it still reach the body.
 */
package com.cyvelix.api;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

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
        return params;

    }
}
