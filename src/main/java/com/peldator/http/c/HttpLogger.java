/*
 * Writes each line from OkHttp's logging interceptor to the OkHttp platform log at level 5.
 */
package com.peldator.http.c;

import okhttp3.internal.platform.Platform;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 将HTTP日志以级别5输出
 */
final class HttpLogger implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String msg) {
        Platform.get().log(5, msg, null);
    }
}
