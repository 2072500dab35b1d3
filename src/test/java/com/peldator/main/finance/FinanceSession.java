/*
 * Sets up what the bookkeeping tests share: an app host with its server started, and one user. The
 * user goes through validation, an SMS code, registration and login over plain HTTP, and then
 * AccountManager.onLogin records the returned user in the app. Tests create a session first and
 * must call close when done, which stops the app and quits the database. The static helpers run
 * the main looper, find the tab's ViewPager inside MainTabActivity, jump to the last page and
 * scroll a ListView to a row.
 */
package com.peldator.main.finance;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.smssdk.SMSSDK;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.peldator.AppLauncher;
import com.peldator.R;
import com.peldator.account.AccountManager;
import com.peldator.database.op.DBManager;
import com.peldator.http.pojo.account.User;
import com.peldator.main.DybApplication;
import com.peldator.main.MainTabActivity;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;

import apiserver.ApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bookkeeping tests' session: the API server stand-in, and a user registered and logged in there
 * as the app does it (AccountManager.onLogin with the server's user and token).
 */
public class FinanceSession {

    /** The host, for the tests that run the app from its start. */
    public final AppLauncher app = new AppLauncher();
    public final ApiServer server;

    /**
     * The steps must run in this order. Validation and getVerificationCode come before register,
     * which sends the code the server holds for the phone. Login then returns the user JSON that
     * is passed to onLogin.
     */
    public FinanceSession() throws Exception {
        app.startServer();
        server = app.server;
        String phone = "13800000001";
        call("GET", "/rest/account/validation?p=" + phone, null);
        SMSSDK.getVerificationCode("86", phone);
        call("POST", "/rest/account/register", "{\"phoneno\":\"" + phone + "\",\"validCode\":\""
                + server.validationCode(phone) + "\",\"password\":\"pw123456\"}");
        JsonObject login = call("POST", "/rest/account/login", "{\"phoneno\":\"" + phone + "\",\"password\":\"pw123456\"}");
        AccountManager.onLogin(DybApplication.getInstance(), new Gson().fromJson(login.get("user"), User.class));
    }

    /**
     * Sends one request to the session's server and parses the reply body as a JSON object. When a
     * body is given, it is written as UTF-8 JSON before the response is read. A 4xx or 5xx reply
     * makes getInputStream throw, which fails the caller.
     */
    private JsonObject call(String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        return new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), JsonObject.class);
    }

    /** Lets the server's answers and the screens' loading tasks come back to the main thread. */
    public static void idle() throws InterruptedException {
        // Each of 15 rounds advances the main looper by 100 ms of looper time and sleeps 20 ms of
        // real time. That is 1.5 s on the looper and about 300 ms real, so work on other threads
        // can post back and be run.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The bookkeeping tab's pager of books on this main screen. */
    public static ViewPager bookPager(MainTabActivity main) {
        // Returns the pager from the first FinanceFragment found, or null when none is attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FinanceFragment) {
                return (ViewPager) f.getView().findViewById(R.id.finance_view_pager);
            }
        }
        return null;
    }

    /** Swipes the tab to its last page, the book manager. */
    public static void toManager(ViewPager pager) throws InterruptedException {
        // The last index is count − 1. With one book the count is 3, so this is index 2, the
        // manager page.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        idle();
    }

    /** Scrolls the list to this row as a user would, and returns the row once the page shows it. */
    public static View shownRow(ListView list, int position) throws InterruptedException {
        // setSelection followed by idle lets the list lay out. getChildAt takes an index among the
        // shown rows, so position 7 with first visible position 5 is child 2.
        list.setSelection(position);
        idle();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        // The row must overlap the list's visible bounds, not merely exist.
        assertTrue("row " + position + " is not shown", row != null && row.getTop() < list.getHeight() && row.getBottom() > 0);
        return row;
    }

    public void close() {
        // The app stops before the database is quit.
        app.stop();
        DBManager.quit();
    }
}
