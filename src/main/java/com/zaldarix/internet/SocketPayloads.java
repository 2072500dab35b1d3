/*
 * Builds the JSON bodies of the chat commands. Each public method passes a command name and
 * alternating key and value arguments to payload, which nests the pairs under params.
 */
package com.zaldarix.internet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The requests the chat sends on the socket's "message" event: {"cmd": name, "params": {...}}.
 * A tag ("v") ties a sent message to the server's reply.
 */
public class SocketPayloads {

    private static JSONObject payload(String cmd, Object... params) {
        JSONObject json = new JSONObject();
        JSONObject values = new JSONObject();
        try {
            // Pairs are read two at a time, so params must have an even length with String keys.
            // An odd count throws ArrayIndexOutOfBoundsException, which is not caught here. With
            // no pairs, params is an empty object, as in offlinePayload.
            for (int i = 0; i < params.length; i += 2) {
                values.put((String) params[i], params[i + 1]);
            }
            json.put("cmd", cmd);
            json.put("params", values);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public static JSONObject textPayload(String message, String tag) {
        return payload("chat.msg", "msg", message, "v", tag);
    }

    /**
     * Sends the file that an upload returned under token.
     */
    public static JSONObject tagPayload(String token, String tag) {
        return payload("chat.upload", "token", token, "v", tag);
    }

    public static JSONObject agentPayload(String agentId, boolean force) {
        return payload("agent.assign", "agent_id", agentId, "force", force);
    }

    public static JSONObject offlinePayload() {
        return payload("messages.offline");
    }

    public static JSONObject historyPayload(int fromId, String order, int limit) {
        // Example: historyPayload(20, "desc", 10) gives
        // {"cmd":"messages.history","params":{"from_id":20,"order":"desc","limit":10}}, key order
        // aside.
        return payload("messages.history", "from_id", fromId, "order", order, "limit", limit);
    }

    public static JSONObject closePayload() {
        return payload("chat.close");
    }
}
