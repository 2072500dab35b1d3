/*
 * A socket listener that relays connection errors to the MessageService event bus; apart from a
 * log line, the post is all it does.
 */
package com.zaldarix.service;

import com.zaldarix.model.StatusResult;
import com.zaldarix.util.LogUtils;
import io.socket.emitter.Emitter;

/**
 * Forwards "connect_error" as status 2 with its first argument. Nothing is posted without
 * arguments.
 */
class ConnectErrorCallback implements Emitter.Listener {
    final MessageService service;

    ConnectErrorCallback(MessageService service) {
        this.service = service;
    }

    @Override
    public void call(Object... args) {
        LogUtils.infoWithTag("ChatSdk", "2");
        if (args != null && args.length > 0) {
            // args[0] is passed on uncast, so subscribers decide what type it is.
            service.eventBus.post(new StatusResult(2, args[0]));
        }
    }
}
