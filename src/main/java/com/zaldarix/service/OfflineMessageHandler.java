/*
 * Stores offline messages returned in acknowledgement to MessageService.requestOfflineMessages.
 * Parsed records are saved one by one when their id is not yet stored, as in the history handler.
 * Upload records are first checked against their attachment type before saving.
 */
package com.zaldarix.service;

import android.text.TextUtils;

import com.zaldarix.db.ChatDatabase;
import com.zaldarix.model.AttachmentInfo;
import com.zaldarix.model.ChatMessageRecord;
import com.zaldarix.model.json.ChatJsonParser;
import io.socket.client.Ack;

import java.util.List;

import org.json.JSONObject;

class OfflineMessageHandler implements Ack {
    final MessageService service;

    OfflineMessageHandler(MessageService service) {
        this.service = service;
    }

    @Override
    public void call(Object... args) {
        if (args != null && args.length > 0) {
            try {
                // A non-null first argument is taken as an error and nothing is stored.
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
                        String type = message.getType();
                        // Upload records go through the attachment check; every other type,
                        // including plain text, takes the save path below.
                        if (TextUtils.equals("chat.upload", type)) {
                            AttachmentInfo upload = message.getUpload();
                            if (upload == null) {
                                return;
                            }
                            //过滤掉离线语音消息
                            if (!TextUtils.equals("amr", upload.getType())) {
                                // An upload of type jpg, for example, reaches this id check, while
                                // one of type amr is dropped before it.
                                if (!ChatDatabase.exists(service.getApplicationContext(), message.getId())) {
                                    ChatDatabase.saveMessage(service.getApplicationContext(), message);
                                }
                            }
                        } else {
                            if (!ChatDatabase.exists(service.getApplicationContext(), message.getId())) {
                                ChatDatabase.saveMessage(service.getApplicationContext(), message);
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

    }
}
