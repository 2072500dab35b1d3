/*
 * A socket listener that relays reconnect errors to the MessageService event bus and changes no
 * service state.
 */
package com.zaldarix.service;

import com.zaldarix.model.StatusResult;
import com.zaldarix.util.LogUtils;
import io.socket.emitter.Emitter;

/**
 * Forwards "reconnect_error" as status 8 with its first argument. No arguments means no post.
 */
class ReconnectErrorCallback implements Emitter.Listener {
    final MessageService service;

    ReconnectErrorCallback(MessageService service) {
        this.service = service;
    }

    @Override
    public void call(Object... args) {
        // Logs only the status number, under the ChatSdk tag.
        LogUtils.infoWithTag("ChatSdk", "8");
        if (args != null && args.length > 0) {
            service.eventBus.post(new StatusResult(8, args[0]));
        }
    }
}
