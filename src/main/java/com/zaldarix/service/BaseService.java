/*
 * An abstract Service base whose clearNotification cancels every notification the app has posted,
 * not just one.
 */
package com.zaldarix.service;

import android.app.NotificationManager;
import android.app.Service;

/**
 * Base of the chat service: clears the notifications it posted.
 */
public abstract class BaseService extends Service {

    protected void clearNotification(String message) {
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancelAll();
    }
}
