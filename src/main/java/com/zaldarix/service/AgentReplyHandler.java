/*
 * Handles the server's acknowledgement to the agent request sent by MessageService.requestAgent
 * and turns it into EventBus events. A null first argument is treated as success, and the second
 * argument is parsed as JSON holding an agent object. An agent with a positive id yields status
 * 700, followed by a 300 event carrying any welcome message. A missing agent or a non-positive id
 * yields status 1000 with a text payload.
 */
package com.zaldarix.service;

import com.zaldarix.model.AgentInfo;
import com.zaldarix.model.ChatMessageRecord;
import com.zaldarix.model.MessageType;
import com.zaldarix.model.StatusResult;
import com.zaldarix.model.json.ChatJsonParser;
import io.socket.client.Ack;

import org.json.JSONObject;

class AgentReplyHandler implements Ack {
    final MessageService service;

    AgentReplyHandler(MessageService service) {
        this.service = service;
    }

    @Override
    public void call(Object... args) {
        if (args != null && args.length > 0) {
            try {
                // A non-null first argument is treated as an error and produces no event at all.
                if (args[0] == null) {
                    JSONObject jo = new JSONObject(args[1].toString());
                    JSONObject obj = jo.getJSONObject("agent");
                    AgentInfo agent = ChatJsonParser.parseAgent(obj);
                    StatusResult statusResult = new StatusResult();
                    if (agent != null) {
                        // The id check separates a usable agent from an empty one: id 5 posts 700,
                        // while id 0 posts the same 1000 result as a missing agent.
                        if (agent.getId() > 0) {
                            statusResult.setStatus(700);
                            statusResult.setObject(agent);
                            service.postEvent(statusResult, "呵呵");
                            // The welcome event is optional and is only posted after the 700
                            // event, so subscribers see the agent before its greeting.
                            if (obj.has("welcome_msg")) {
                                String welcomeMsg = obj.getString("welcome_msg");
                                ChatMessageRecord imMessage = new ChatMessageRecord();
                                imMessage.setCom(true);
                                imMessage.setMessageType(MessageType.TEXT);
                                imMessage.setMessage(welcomeMsg);
                                // A new StatusResult, since the one posted with 700 may not have
                                // reached the main thread yet.
                                statusResult = new StatusResult(300, imMessage);
                                service.postEvent(statusResult, "欢迎语");
                            }
                        } else {
                            statusResult.setStatus(1000);
                            statusResult.setObject("没有客服在线");
                            service.postEvent(statusResult, "还是没有客服在线");
                        }
                    } else {
                        statusResult.setStatus(1000);
                        statusResult.setObject("没有客服在线");
                        service.postEvent(statusResult, "客服不在线");
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
