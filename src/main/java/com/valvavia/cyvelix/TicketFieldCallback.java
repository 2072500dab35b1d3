/*
 * Loads the ticket field list. The "ticket_field" array is parsed into key-value items, which are
 * appended to orderAttributes, and the adapter is refreshed. Any exception is caught and printed;
 * if it happens before the refresh, the adapter is not notified. Each success appends again rather
 * than replacing.
 */
package com.valvavia.cyvelix;

import com.cyvelix.api.ResponseCallback;
import com.cyvelix.model.json.BaseJsonParser;
import com.cyvelix.model.json.ModelJsonParser;

import org.json.JSONArray;
import org.json.JSONObject;

class TicketFieldCallback implements ResponseCallback {
    final OrderAttributeActivity activity;

    TicketFieldCallback(OrderAttributeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jo = new JSONObject(response);
            JSONArray ja = BaseJsonParser.getJSONArray(jo, "ticket_field");
            activity.orderAttributes.addAll(ModelJsonParser.parseKeyValues(ja));
            activity.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String response) {

    }
}
