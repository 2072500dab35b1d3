/*
 * A socket listener that turns a successful connect into event bus posts through the shared
 * MessageService. It reads and resets the service's reconnected flag, so a reconnect is reported
 * only once.
 */
package com.zaldarix.service;

import com.zaldarix.model.StatusResult;
import com.zaldarix.util.LogUtils;
import io.socket.emitter.Emitter;

/**
 * On "connect", posts status 1 with the first argument if there is one, then status 11 once if
 * reconnected is set. Status 1 is then posted again with fixed text.
 */
class ConnectCallback implements Emitter.Listener {
    final MessageService service;

    ConnectCallback(MessageService service) {
        this.service = service;
    }

    @Override
    public void call(Object... args) {
        LogUtils.infoWithTag("ChatSdk", "1");
        if (args != null && args.length > 0) {
            service.eventBus.post(new StatusResult(1, args[0]));
        }
        // ReconnectCallback sets this flag. Clearing it here means a later plain connect posts no
        // status 11.
        if (service.reconnected) {
            StatusResult statusResult = new StatusResult();
            statusResult.setStatus(11);
            statusResult.setObject("重连成功");
            service.eventBus.post(statusResult);
            service.reconnected = false;
        }
        service.eventBus.post(new StatusResult(1, "连接成功"));
    }
}
