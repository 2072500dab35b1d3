/*
 * POST request for user validation whose form body carries exactly the appid and email given at
 * construction.
 */
package com.cyvelix.api;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class AuthRequest extends StringRequest {

    private final String appId;
    private final String email;

    AuthRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener,
                String appId, String email) {
        super(method, url, listener, errorListener);
        this.appId = appId;
        this.email = email;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Builds a fresh map on each call, with both keys present even when their values are null.
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", appId);
        map.put("email", email);
        return map;
    }
}
