/*
 * Stores the message history returned in acknowledgement to MessageService.requestRecentMessages
 * in the local database. The JSON in the second argument is parsed into records. Each non-null
 * record is saved only if no stored record has the same id, so replaying the same history adds
 * nothing twice.
 */
package com.zaldarix.service;

import com.zaldarix.db.ChatDatabase;
import com.zaldarix.model.ChatMessageRecord;
import com.zaldarix.model.json.ChatJsonParser;
import io.socket.client.Ack;

import java.util.List;

import org.json.JSONObject;

class HistoryHandler implements Ack {
    final MessageService service;

    HistoryHandler(MessageService service) {
        this.service = service;
    }

    @Override
    public void call(Object... args) {
        if (args != null && args.length > 0) {
            try {
                // Only a null first argument counts as success; otherwise the reply is ignored.
                if (args[0] == null) {
                    JSONObject jo = new JSONObject(args[1].toString());
                    List<ChatMessageRecord> messageList = ChatJsonParser.parseHistory(jo);
                    if (messageList == null) {
                        return;
                    }
                    final int len = messageList.size();
                    //调用ChatDatabase的方法，入库
                    for (int i = 0; i < len; i++) {
                        ChatMessageRecord message = messageList.get(i);
                        if (message == null) {
                            continue;
                        }
                        // The existence check by id is what keeps repeated history requests from
                        // duplicating rows.
                        if (!ChatDatabase.exists(service.getApplicationContext(), message.getId())) {
                            ChatDatabase.saveMessage(service.getApplicationContext(), message);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
