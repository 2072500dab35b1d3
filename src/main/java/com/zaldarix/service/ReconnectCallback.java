/*
 * A socket listener for a completed reconnect. It posts status 6 and sets the reconnected flag,
 * which ConnectCallback later reads, reports as status 11 and clears.
 */
package com.zaldarix.service;

import com.zaldarix.model.StatusResult;
import com.zaldarix.util.LogUtils;

class ReconnectCallback implements io.socket.emitter.Emitter.Listener {

    final MessageService service;

    ReconnectCallback(final MessageService service) {
        this.service = service;
    }

    /**
     * Posts status 6 with the first argument, if any, then marks the service as reconnected.
     */
    @Override
    public void call(final Object... args) {
        // Logs under the KF5 tag, not ChatSdk, with the socket's connected state appended, such as
        // 6+true.
        LogUtils.infoWithTag("KF5", "6+" + service.socket.connected());
        if (args != null && args.length > 0) {
            service.eventBus.post(new StatusResult(6, args[0]));
        }
        service.reconnected = true;

    }
}
