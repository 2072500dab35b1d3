/*
 * A socket listener that reports each reconnect attempt on the MessageService event bus. Unlike
 * ReconnectCallback, it leaves the reconnected flag untouched.
 */
package com.zaldarix.service;

import com.zaldarix.model.StatusResult;
import com.zaldarix.util.LogUtils;
import io.socket.emitter.Emitter;

/**
 * Forwards "reconnect_attempt" as status 7 with its first argument. No arguments means no post.
 */
class ReconnectAttemptCallback implements Emitter.Listener {
    final MessageService service;

    ReconnectAttemptCallback(MessageService service) {
        this.service = service;
    }

    @Override
    public void call(Object... args) {
        LogUtils.infoWithTag("ChatSdk", "7");
        if (args != null && args.length > 0) {
            // The argument goes out unchanged; subscribers read it by status 7.
            service.eventBus.post(new StatusResult(7, args[0]));
        }
    }
}
