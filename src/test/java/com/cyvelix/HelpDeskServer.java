package com.cyvelix;

import android.app.Activity;
import android.os.Looper;

import com.cyvelix.callback.StringResultCallback;
import com.cyvelix.manager.Kf5Launcher;
import com.cyvelix.manager.SdkConfig;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import apiserver.ApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The API server stand-in for the help-desk tests, started once: the help-desk addresses take the
 * API setting when they are first used. init signs the SDK account in as the app does.
 */
public class HelpDeskServer {

    public static ApiServer server;

    public static Activity init() throws Exception {
        if (server == null) {
            server = ApiServer.start(0);
        }
        System.setProperty("peldator.api", server.baseUrl());
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        SdkConfig config = new SdkConfig();
        config.setAppId("app1");
        config.setEmail("user@example.com");
        config.setName("用户");
        config.setHelpAddress("help.example");
        config.setSdkName("记账App");
        final String[] result = new String[1];
        Kf5Launcher.INSTANCE.initSdk(context, config, new StringResultCallback() {
            public void onSuccess(String body) {
                result[0] = body;
            }

            public void onFailure(String message) {
                result[0] = message;
            }
        });
        waitFor(() -> result[0] != null);
        return context;
    }

    /** Runs the main looper until the condition holds, as the app's own threads answer. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.call() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }
}
