/*
 * Socket listener for incoming server payloads: it parses the first argument as JSON, reads its
 * "value" object and branches on which key that object holds. Agent lists, the online-agent flag
 * and single agents become status results on the service's event bus. Each record in a "messages"
 * array is saved to the chat database and posted with a status chosen by its type. The keys are
 * checked in a fixed order, so a value holding several of them is handled only by the first
 * matching branch, and any exception thrown while parsing or dispatching is caught, ending
 * handling of that payload.
 */
package com.zaldarix.service;

import android.text.TextUtils;

import com.zaldarix.db.ChatDatabase;
import com.zaldarix.model.AgentInfo;
import com.zaldarix.model.AttachmentInfo;
import com.zaldarix.model.ChatMessageRecord;
import com.zaldarix.model.MessageType;
import com.zaldarix.model.StatusResult;
import com.zaldarix.model.json.ChatJsonParser;
import com.zaldarix.model.json.JsonHelper;
import com.zaldarix.util.CommonUtil;
import com.zaldarix.util.LogUtils;
import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONObject;

class ReceiveMessageCallback implements io.socket.emitter.Emitter.Listener {

    final MessageService service;

    ReceiveMessageCallback(final MessageService service) {
        this.service = service;
    }

    @Override
    public void call(Object... args) {
        LogUtils.infoWithTag("KF5", "0");
        // Any received event clears the service's reconnected flag.
        if (service.reconnected) {
            service.reconnected = false;
        }
        if (args != null && args.length > 0) {
            try {
                final JSONObject mainObj = new JSONObject(args[0].toString());
                final JSONObject value = JsonHelper.optObject(mainObj,
                        "value");
                if (value == null) {
                    return;
                }
                // A single StatusResult is reused for the whole payload, so in a batch every post
                // hands subscribers the same object, whose status and payload the next record
                // overwrites.
                final StatusResult message = new StatusResult();
                if (value.has("agents")) {
                    final List<AgentInfo> agents = ChatJsonParser.parseAgents(value);
                    message.setStatus(200);
                    message.setObject(agents);
                    service.eventBus.post(message);
                } else if (value.has("messages")) {
                    List<ChatMessageRecord> chatMessages = ChatJsonParser.parseMessages(value);
                    int messageSize = chatMessages.size();
                    // An empty batch returns without posting anything.
                    if (messageSize < 1) {
                        return;
                    }
                    for (int i = 0; i < messageSize; i++) {
                        ChatMessageRecord chatMessage = chatMessages.get(i);
                        // Plain chat records are stored and posted as status 300, carrying the
                        // record itself.
                        if (TextUtils.equals("chat.msg", chatMessage.getType())) {
                            ChatDatabase.saveMessage(service.getApplicationContext(), chatMessage);
                            message.setStatus(300);
                            message.setObject(chatMessage);
                            service.eventBus.post(message);
                        } else if (TextUtils.equals("chat.upload", chatMessage.getType())) {
                            final AttachmentInfo attachment = chatMessage.getUpload();
                            // Uploads are split by attachment type: images are stored and posted
                            // as status 400, while any other file is turned into a text record
                            // whose body is the file name and is then stored and posted as status
                            // 300, like a chat message.
                            final boolean isImage = CommonUtil
                                    .isImage(attachment.getType());
                            if (isImage) {
                                ChatDatabase.saveMessage(service.getApplicationContext(), chatMessage);
                                message.setStatus(400);
                                message.setObject(chatMessage);
                                service.eventBus.post(message);
                            } else {
                                chatMessage.setMessageType(MessageType.TEXT);
                                chatMessage.setType("chat.msg");
                                chatMessage.setMessage(attachment.getName());
                                ChatDatabase.saveMessage(service.getApplicationContext(), chatMessage);
                                message.setStatus(300);
                                message.setObject(chatMessage);
                                service.eventBus.post(message);
                            }
                        } else if (TextUtils.equals("chat.system", chatMessage.getType())) {
                            //收到系统消息
                            message.setStatus(1700);
                            // System records post status 1700 carrying the whole top-level JSON
                            // rather than the parsed record, through EventBus.getDefault() instead
                            // of the service's eventBus field, and are saved only after the post;
                            // records of any other type are skipped.
                            message.setObject(mainObj);
                            EventBus.getDefault().post(message);
                            ChatDatabase.saveMessage(service.getApplicationContext(), chatMessage);
                        }
                    }
                } else if (value.has("has_online_agent")) {
                    message.setStatus(800);
                    // Status 800 carries the unboxed has_online_agent boolean.
                    message.setObject(ChatJsonParser.optBoolean(value,
                            "has_online_agent").booleanValue());
                    service.eventBus.post(message);
                } else if (value.has("agent")) {
                    final AgentInfo agent = ChatJsonParser
                            .parseAgent(ChatJsonParser.optObject(value,
                                    "agent"));
                    // A null agent posts nothing; an agent with a positive id is posted as status
                    // 900, and any other id posts status 2200 with no object set.
                    if (agent == null) {
                        return;
                    }
                    if (agent.getId() > 0) {
                        message.setStatus(900);
                        message.setObject(agent);
                        service.eventBus.post(message);
                    } else {
                        message.setStatus(2200);
                        service.eventBus.post(message);
                    }
                }
            } catch (final Exception e) {
            }
        }
        // The raw payload is logged after handling finishes, including when a branch returned
        // early.
        LogUtils.infoWithTag("KF5", args[0].toString());
    }
}
