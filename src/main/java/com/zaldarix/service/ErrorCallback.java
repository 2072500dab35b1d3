/*
 * Socket listener for socket errors: it logs a tag line, then posts a status-4 result carrying the
 * first event argument on the service's event bus.
 */
package com.zaldarix.service;

import com.zaldarix.model.StatusResult;
import com.zaldarix.util.LogUtils;

class ErrorCallback implements io.socket.emitter.Emitter.Listener {
    final MessageService service;

    ErrorCallback(final MessageService service) {
        this.service = service;
    }

    @Override
    public void call(Object... args) {
        LogUtils.infoWithTag("KF5", "4");
        // An event with no arguments is logged but posts nothing.
        if (args != null && args.length > 0) {
            service.eventBus.post(new StatusResult(4, args[0]));
        }
    }
}
