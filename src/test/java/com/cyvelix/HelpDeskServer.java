/*
 * Opens the help centre in a launched app against one API server kept for the whole test process,
 * and runs the main looper while a test waits for the app's threads to answer. The server is
 * created on the first open and reused by every later one. Call open before waitFor.
 */
package com.cyvelix;

import android.os.Looper;

import com.peldator.AppLauncher;
import com.peldator.main.my.MyTest;

import java.util.concurrent.Callable;

import apiserver.ApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The API server stand-in for the help-desk tests, started once: the help-desk addresses take the
 * API setting when they are first used.
 */
public class HelpDeskServer {

    public static ApiServer server;

    /** Starts the app against that server and opens the help centre from the "my" tab's row, as a user does. */
    public static void open(AppLauncher app) throws Exception {
        if (server == null) {
            server = ApiServer.start(0);
        }
        app.startServer();
        // This must follow startServer, which points the property at the launcher's own new
        // server; this line points it back at the shared one.
        System.setProperty("peldator.api", server.baseUrl());
        app.launch();
        app.tap("跳过");
        app.tap("关闭");
        app.tap("我的");
        MyTest.row(app, "建议反馈");
    }

    /** Runs the main looper until the condition holds, as the app's own threads answer. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The test fails through the final assert if the condition still does not hold after 15
        // seconds of real time; the condition is called once more for that check.
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.call() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }
}
