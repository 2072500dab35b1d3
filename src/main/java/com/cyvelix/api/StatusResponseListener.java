/*
 * Reads the user-validation reply, records either the login state or the server's error message,
 * and reports to the callback.
 */
package com.cyvelix.api;

import android.content.Context;

import com.android.volley.Response;
import com.cyvelix.callback.StringResultCallback;
import com.cyvelix.utils.ChatUserHelper;

import org.json.JSONException;
import org.json.JSONObject;

class StatusResponseListener implements Response.Listener<String> {
    private final StringResultCallback callback;
    private final Context context;

    StatusResponseListener(Context context, StringResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            if (object != null) {
                // A reply such as {"error":0} saves the logged-in flag and passes the raw text to
                // onSuccess. A nonzero error stores "message" and passes the raw text to
                // onFailure.
                if (object.getInt("error") == 0) {
                    ChatUserHelper.saveLoginState(true, context);
                    callback.onSuccess(response);
                } else {
                    ChatUserHelper.saveErrorMessage(object.getString("message"), context);
                    callback.onFailure(response);
                }
            }
        } catch (JSONException e) {
            // Invalid JSON, or a missing "error" or "message" key, ends here: onFailure gets the
            // raw text and nothing is stored.
            callback.onFailure(response);
        }
    }
}
