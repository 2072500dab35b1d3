/*
 * Turns chat server JSON into model objects: message records, attachments, agents and visitor
 * profiles. Every field is read through the inherited JsonHelper opt readers, so absent keys
 * become defaults instead of exceptions. Each single-object parser returns a blank object, never
 * null, when given null. The list parsers fetch a named array, pass each element to the matching
 * single-object parser and skip elements that are not objects. parseMessage also derives two
 * fields from the raw data: the agent flag from role and the MessageType from type.
 */
package com.zaldarix.model.json;

import android.text.TextUtils;

import com.zaldarix.model.AgentInfo;
import com.zaldarix.model.AttachmentInfo;
import com.zaldarix.model.ChatMessageRecord;
import com.zaldarix.model.CustomerInfo;
import com.zaldarix.model.MessageType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天的json数据处理
 */
public class ChatJsonParser extends JsonHelper {


    /**
     * Integer fields missing from jsonObj come back as -100 from optInt, while created falls back
     * to 0 through optLong. A null jsonObj skips all of this and yields a record holding only
     * constructor defaults.
     */
    public static ChatMessageRecord parseMessage(JSONObject jsonObj) {
        ChatMessageRecord messageRecord = new ChatMessageRecord();
        if (jsonObj != null) {
            messageRecord.setChatId(optInt(jsonObj, "chat_id"));
            messageRecord.setCreated(optLong(jsonObj, "created"));
            messageRecord.setId(optInt(jsonObj, "id"));
            messageRecord.setMessage(optString(jsonObj, "msg"));
            messageRecord.setName(optString(jsonObj, "name"));
            messageRecord.setRead(optInt(jsonObj, "is_read") != 0);
            messageRecord.setRole(optString(jsonObj, "role"));
            messageRecord.setType(optString(jsonObj, "type"));
            messageRecord.setUserId(optInt(jsonObj, "user_id"));
            // Every parsed record starts with status 0, whatever the JSON holds.
            messageRecord.setStatus(0);
            messageRecord.setRead(true);
            messageRecord.setValue(optString(jsonObj, "v"));
            // TextUtils.equals accepts null, so a missing role marks the record as not coming from
            // an agent.
            if (TextUtils.equals("agent", messageRecord.getRole())) {
                messageRecord.setCom(true);
            } else {
                messageRecord.setCom(false);
            }
            // An upload is always typed IMAGE, whatever the attachment's own type says. If the
            // nested Upload object is absent, optObject returns null and parseAttachment returns
            // an empty AttachmentInfo.
            if (TextUtils.equals("chat.upload", messageRecord.getType())) {
                messageRecord.setUploadId(optInt(jsonObj, "upload_id"));
                JSONObject uploadObj = optObject(jsonObj, "Upload");
                messageRecord.setUpload(parseAttachment(uploadObj));
                messageRecord.setMessageType(MessageType.IMAGE);
            } else if (TextUtils.equals("chat.system", messageRecord.getType())) {
                messageRecord.setMessageType(MessageType.SYSTEM);
            } else {
                messageRecord.setMessageType(MessageType.TEXT);
            }
        }
        return messageRecord;
    }

    /**
     * Reads the messages array; a null jsonObj or a missing array yields an empty list, never
     * null.
     */
    public static List<ChatMessageRecord> parseMessages(JSONObject jsonObj) {
        List<ChatMessageRecord> messages = new ArrayList<>();
        JSONArray messageArray = optArray(jsonObj, "messages");
        if (messageArray != null && messageArray.length() > 0) {
            int length = messageArray.length();
            for (int i = 0; i < length; i++) {
                try {
                    // getJSONObject throws for elements that are not objects, so an array of
                    // object, 5, object yields two records.
                    JSONObject messageObj = messageArray.getJSONObject(i);
                    messages.add(parseMessage(messageObj));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return messages;
    }

    /**
     * Same walk as parseMessages, but over the history array.
     */
    public static List<ChatMessageRecord> parseHistory(JSONObject jsonObj) {
        List<ChatMessageRecord> messages = new ArrayList<>();
        JSONArray messageArray = optArray(jsonObj, "history");
        if (messageArray != null && messageArray.length() > 0) {
            int length = messageArray.length();
            for (int i = 0; i < length; i++) {
                try {
                    JSONObject messageObj = messageArray.getJSONObject(i);
                    messages.add(parseMessage(messageObj));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return messages;
    }


    /**
     * On null input, id, size and created stay 0, not the -100 that optInt gives for a missing
     * key.
     */
    public static AttachmentInfo parseAttachment(JSONObject jsonObj) {
        AttachmentInfo attachmentInfo = new AttachmentInfo();
        if (jsonObj != null) {
            attachmentInfo.setId(optInt(jsonObj, "id"));
            attachmentInfo.setName(optString(jsonObj, "name"));
            attachmentInfo.setType(optString(jsonObj, "type"));
            attachmentInfo.setUrl(optString(jsonObj, "url"));
            attachmentInfo.setSize(optInt(jsonObj, "size"));
            attachmentInfo.setCreated(optInt(jsonObj, "created"));
        }
        return attachmentInfo;
    }

    /**
     * Status is kept as the raw string; null input gives a blank agent.
     */
    public static AgentInfo parseAgent(JSONObject jsonObj) {
        AgentInfo agentInfo = new AgentInfo();
        if (jsonObj != null) {
            agentInfo.setDisplayName(optString(jsonObj, "display_name"));
            agentInfo.setId(optInt(jsonObj, "id"));
            agentInfo.setName(optString(jsonObj, "name"));
            agentInfo.setStatus(optString(jsonObj, "status"));

        }
        return agentInfo;
    }

    /**
     * Walks the agents array like parseMessages, skipping entries that are not objects.
     */
    public static List<AgentInfo> parseAgents(JSONObject jsonObj) {
        List<AgentInfo> agentInfos = new ArrayList<>();
        JSONArray messageArray = optArray(jsonObj, "agents");
        if (messageArray != null && messageArray.length() > 0) {
            int length = messageArray.length();
            for (int i = 0; i < length; i++) {
                try {
                    JSONObject messageObj = messageArray.getJSONObject(i);
                    agentInfos.add(parseAgent(messageObj));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
        return agentInfos;
    }



    /**
     * Only id and created are numeric, and each is -100 when absent; every other field is a string
     * that stays null when absent.
     */
    public static CustomerInfo parseVisitor(JSONObject jsonObj) {
        CustomerInfo customerInfo = new CustomerInfo();

        if (jsonObj != null) {
            customerInfo.setId(optInt(jsonObj, "id"));
            customerInfo.setConpanyId(optString(jsonObj, "company_id"));
            customerInfo.setDisplayName(optString(jsonObj, "display_name"));
            customerInfo.setCreated(optInt(jsonObj, "created"));
            customerInfo.setEmail(optString(jsonObj, "email"));
            customerInfo.setNotes(optString(jsonObj, "notes"));
            customerInfo.setPhone(optString(jsonObj, "phone"));
            customerInfo.setVid(optString(jsonObj, "vid"));
            customerInfo.setKf5UserId(optString(jsonObj, "kf5_user_id"));
            customerInfo.setAppid(optString(jsonObj, "appid"));
            customerInfo.setFrom(optString(jsonObj, "from"));
            customerInfo.setMetadata(optString(jsonObj, "metadata"));
            customerInfo.setkChatId(optString(jsonObj, "kchatid"));
        }
        return customerInfo;
    }
}
