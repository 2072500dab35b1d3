/*
 * Socket listener for disconnection: it logs the first argument behind a status-5 prefix, then
 * posts a status-5 result carrying a fixed not-connected text instead of that argument.
 */
package com.zaldarix.service;

import com.zaldarix.model.StatusResult;
import com.zaldarix.util.LogUtils;

class DisconnectedCallback implements io.socket.emitter.Emitter.Listener {

    final MessageService service;

    DisconnectedCallback(final MessageService service) {
        this.service = service;
    }

    @Override
    public void call(final Object... args) {
        LogUtils.infoWithTag("KF5", 5 + args[0].toString());
        if (args != null && args.length > 0) {
            service.eventBus.post(new StatusResult(5, "未连接"));
        }
    }
}
