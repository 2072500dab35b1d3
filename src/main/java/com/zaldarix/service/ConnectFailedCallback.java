/*
 * Socket listener for a failed connection: it logs a tag line, then posts a status-3 result
 * carrying the first event argument on the service's event bus.
 */
package com.zaldarix.service;

import com.zaldarix.model.StatusResult;
import com.zaldarix.util.LogUtils;

class ConnectFailedCallback implements io.socket.emitter.Emitter.Listener {

    final MessageService service;

    ConnectFailedCallback(final MessageService service) {
        this.service = service;
    }

    @Override
    public void call(Object... args) {
        LogUtils.infoWithTag("KF5", "3");
        // An event that arrives with no arguments is logged but posts nothing.
        if (args != null && args.length > 0) {
            service.eventBus.post(new StatusResult(3, args[0]));
        }
    }
}
