/*
 * Behaves like ParamsRequest: the form body is the caller's map, returned as is whenever Volley
 * asks for params. deleteDeviceToken uses it.
 */
package com.cyvelix.api;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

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
        return params;

    }
}
