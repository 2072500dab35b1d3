/*
 * A socket listener that relays the reconnecting event. Like the other relay listeners, it reads
 * only the service's eventBus field.
 */
package com.zaldarix.service;

import com.zaldarix.model.StatusResult;
import com.zaldarix.util.LogUtils;
import io.socket.emitter.Emitter;

/**
 * Forwards "reconnecting" as status 10 with its first argument. An event with no arguments posts
 * nothing.
 */
class ReconnectingCallback implements Emitter.Listener {
    final MessageService service;

    ReconnectingCallback(MessageService service) {
        this.service = service;
    }

    @Override
    public void call(Object... args) {
        LogUtils.infoWithTag("ChatSdk", "10");
        if (args != null && args.length > 0) {
            // args[0] is forwarded uncast; subscribers tell this event apart by status 10.
            service.eventBus.post(new StatusResult(10, args[0]));
        }
    }
}
