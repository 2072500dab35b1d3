/*
 * Runs callbacks on the main thread, with each message carrying its own Handler.Callback. Every
 * post wraps the caller's message in a fresh Message whose obj holds a CallbackMessage pairing the
 * original message with the callback. One shared Handler on the main looper receives it and passes
 * it to MainHandlerCallback, which calls dispatchMessage to unwrap it and run the callback with
 * the original message. The handler is created on the first post.
 */
package com.peldator.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 主线程的Handler
 *
 */
public class MainHandler {
    /**
     * Shared by all posts; stays null until the first call to ensureHandler.
     */
    private static Handler handler;

    /**
     * Synchronized so that two threads posting for the first time do not each create a handler.
     */
    private static synchronized void ensureHandler() {
        if (handler == null) {
            createHandler();
        }
    }

    private static void createHandler() {
        handler = new Handler(Looper.getMainLooper(), new MainHandlerCallback());
    }

    //消息的分发工作
    static void dispatchMessage(Message msg) {
        // obj is always a CallbackMessage here, because wrapMessage sets it on every message this
        // class sends.
        CallbackMessage callbackMessage = (CallbackMessage) msg.obj;
        Message m = callbackMessage.message;
        // A null callback means the message is dropped without any effect.
        if (callbackMessage.callback != null) {
            callbackMessage.callback.handleMessage(m);
        }
    }

    /**
     * The caller's what, arg and obj stay on the inner message, so the callback sees them
     * unchanged; the outer message carries only the wrapper.
     */
    private static Message wrapMessage(Message msg, Handler.Callback callback) {
        Message m = new Message();
        m.obj = new CallbackMessage(msg, callback);
        return m;
    }

    private static Message wrapWhatMessage(int what, Handler.Callback callback) {
        Message msg = new Message();
        msg.what = what;
        return wrapMessage(msg, callback);
    }

    public static boolean postMessage(Message msg, Handler.Callback callback) {
        ensureHandler();
        // Returns Handler.sendMessage's result, which is false when the main looper is exiting.
        return handler.sendMessage(wrapMessage(msg, callback));
    }

    public static boolean postMessageDelayed(Message msg, long delayMills, Handler.Callback callback) {
        ensureHandler();
        return handler.sendMessageDelayed(wrapMessage(msg, callback), delayMills);
    }

    /**
     * uptime is in the SystemClock.uptimeMillis time base, as Handler.sendMessageAtTime expects.
     */
    public static boolean postMessageAtTime(Message msg, long uptime, Handler.Callback callback) {
        ensureHandler();
        return handler.sendMessageAtTime(wrapMessage(msg, callback), uptime);
    }

    public static boolean postMessageAtFront(Message msg, Handler.Callback callback) {
        ensureHandler();
        return handler.sendMessageAtFrontOfQueue(wrapMessage(msg, callback));
    }

    /**
     * Builds a blank inner message with only what set, for callers that need no payload.
     */
    public static boolean sendWhat(int what, Handler.Callback callback) {
        ensureHandler();
        return handler.sendMessage(wrapWhatMessage(what, callback));
    }

    public static boolean sendWhatAtTime(int what, long uptime, Handler.Callback callback) {
        ensureHandler();
        return handler.sendMessageAtTime(wrapWhatMessage(what, callback), uptime);
    }

    public static boolean sendWhatDelayed(int what, long delayMills, Handler.Callback callback) {
        ensureHandler();
        return handler.sendMessageDelayed(wrapWhatMessage(what, callback), delayMills);
    }

    private static final class CallbackMessage {
        public final Message message;

        public final Handler.Callback callback;

        public CallbackMessage(Message message, Handler.Callback callback) {
            this.message = message;
            this.callback = callback;
        }
    }
}
