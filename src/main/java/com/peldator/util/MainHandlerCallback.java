/*
 * Receives each message on MainHandler's main-thread handler and passes it to
 * MainHandler.dispatchMessage for unwrapping.
 */
package com.peldator.util;

import android.os.Handler;
import android.os.Message;

/**
 * 主线程接收到消息的回调方法
 *
 */
final class MainHandlerCallback implements Handler.Callback {

    @Override
    public boolean handleMessage(Message msg) {
        //根据消息进行分发，每个消息都绑定了一个Handler.Callback的回调
        MainHandler.dispatchMessage(msg);
        return false;
    }

}
