/*
 * Passes a failed ticket-field request to the caller's TicketFieldsCallback as its failure string.
 */
package com.cyvelix.manager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvelix.callback.TicketFieldsCallback;

class TicketFieldsErrorListener implements Response.ErrorListener {

    private final TicketFieldsCallback callback;
    final Kf5Launcher owner;

    TicketFieldsErrorListener(Kf5Launcher owner, TicketFieldsCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The Volley error's message is passed through as it is, which may be null.
        callback.failure(error.getMessage());
    }
}
