/*
 * Creates plain threads for an executor, giving every one the same name when a name was supplied
 * and the platform default name otherwise.
 */
package com.peldator.util;

import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {
    private final String threadName;

    public NamedThreadFactory(String name) {
        super();
        threadName = name;
    }

    public NamedThreadFactory() {
        this(null);
    }

    public Thread newThread(Runnable r) {
        if (null == threadName) {
            return new Thread(r);
        } else {
            return new Thread(r, threadName);
        }

    }
}
