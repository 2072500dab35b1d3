/*
 * Fires on a Timer thread 60 seconds after MessageService.scheduleTimeout when no acknowledgement
 * has cancelled it. It posts status 500 with the tag, adds the tag to failedTags and sets the
 * record's status to -1.
 */
package com.zaldarix.service;

import com.zaldarix.db.ChatDatabase;
import com.zaldarix.model.StatusResult;
import com.zaldarix.util.LogUtils;

import java.util.TimerTask;

class TimeoutTask extends TimerTask {
    final MessageService service;
    private final String sessionTag;

    TimeoutTask(MessageService service, String sessionTag) {
        this.service = service;
        this.sessionTag = sessionTag;
    }

    @Override
    public void run() {
        StatusResult statusResult = new StatusResult();
        statusResult.setStatus(500);
        statusResult.setObject(sessionTag);
        service.eventBus.post(statusResult);
        service.failedTags.add(sessionTag);
        ChatDatabase.updateStatus(service.getApplicationContext(), sessionTag, -1);
        LogUtils.infoWithTag("ChatSdk", "通知发送失败");
    }
}
