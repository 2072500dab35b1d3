/*
 * Processes the server's acknowledgement for each message emitted through
 * MessageService.sendMessage. It parses the echoed message and clears its failure mark and pending
 * timeout by tag. It then stores the record keyed by that tag and posts status 1400 with the
 * record on the service's EventBus.
 */
package com.zaldarix.service;

import com.zaldarix.db.ChatDatabase;
import com.zaldarix.model.ChatMessageRecord;
import com.zaldarix.model.StatusResult;
import com.zaldarix.model.json.ChatJsonParser;
import com.zaldarix.util.LogUtils;
import io.socket.client.Ack;

import org.json.JSONObject;

class IncomingMessageHandler implements Ack {
    final MessageService service;

    IncomingMessageHandler(MessageService service) {
        this.service = service;
    }

    @Override
    public void call(Object... args) {
        if (args[0] == null) {
            try {
                LogUtils.infoWithTag("ChatSdk", args[1].toString());
                JSONObject json = new JSONObject(args[1].toString());
                ChatMessageRecord imMessage = ChatJsonParser.parseMessage(ChatJsonParser.optObject(json, "message"));
                // A late acknowledgement whose 60-second timer already fired is taken off the
                // failed list here.
                if (service.failedTags.contains(imMessage.getValue())) {
                    service.failedTags.remove(imMessage.getValue());
                }
                // The message value is the tag the sender scheduled the timeout under, so it must
                // match for the timer to stop.
                service.cancelTimeout(imMessage.getValue());
                ChatDatabase.saveWithId(service.getApplicationContext(), imMessage.getValue(), imMessage);
                StatusResult statusResult = new StatusResult();
                statusResult.setStatus(1400);
                statusResult.setObject(imMessage);
                service.eventBus.post(statusResult);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
