/*
 * Turns a successful ticket-field reply into TicketField objects for the caller's callback.
 */
package com.cyvelix.manager;

import com.android.volley.Response;
import com.cyvelix.callback.TicketFieldsCallback;
import com.cyvelix.model.TicketField;
import com.cyvelix.model.json.BaseJsonParser;
import com.cyvelix.model.json.ModelJsonParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class TicketFieldsResponseListener implements Response.Listener<JSONObject> {

    private final TicketFieldsCallback callback;

    final Kf5Launcher owner;

    TicketFieldsResponseListener(Kf5Launcher owner, TicketFieldsCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // Reads the ticket_fields array from the response, converts it with ModelJsonParser
            // and only then calls success; a JSONException only prints its stack trace.
            List<TicketField> fields = ModelJsonParser.parseCustomFields(BaseJsonParser.getJSONArray(response,
                    "ticket_fields"));
            callback.success(fields);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
