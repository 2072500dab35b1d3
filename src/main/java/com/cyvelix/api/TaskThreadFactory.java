/*
 * Names pool threads "AsyncTask #1", "AsyncTask #2" and so on. The atomic counter keeps numbers
 * distinct when threads are created concurrently.
 */
package com.cyvelix.api;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class TaskThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger(1);

    TaskThreadFactory() {
    }

    public Thread newThread(Runnable r) {
        return new Thread(r, "AsyncTask #" + this.count.getAndIncrement());
    }
}
