package com.peldator.http.c;

/**
 * 将HTTP日志以级别5输出
 */
final class HttpLogger implements LoggingInterceptor.Logger {

    @Override
    public void log(String msg) {
        // Every HTTP log line goes out at the fixed level 5, with null as the last argument.
        d.a.g.e.b().a(5, msg, null);
    }
}
