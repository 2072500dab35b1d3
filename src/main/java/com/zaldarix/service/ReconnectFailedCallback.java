/*
 * A socket listener for reconnecting that has ended without success. It only logs and posts; it
 * neither reconnects nor changes the reconnected flag.
 */
package com.zaldarix.service;

import com.zaldarix.model.StatusResult;
import com.zaldarix.util.LogUtils;
import io.socket.emitter.Emitter;

/**
 * Forwards "reconnect_failed" as status 9 with its first argument. No arguments means no post.
 */
class ReconnectFailedCallback implements Emitter.Listener {
    final MessageService service;

    ReconnectFailedCallback(MessageService service) {
        this.service = service;
    }

    @Override
    public void call(Object... args) {
        LogUtils.infoWithTag("ChatSdk", "9");
        if (args != null && args.length > 0) {
            // The argument is posted as received, under status 9.
            service.eventBus.post(new StatusResult(9, args[0]));
        }
    }
}
