/*
 * Checks phone-and-password login against the test server. Setup registers a user and logs out, so
 * each test begins on the login screen with an empty uid. The static logOut and login helpers are
 * shared with other tests; those tests call login only from the login screen and logOut only from
 * the main tabs.
 */
package com.peldator.login;

import com.peldator.AppLauncher;
import com.peldator.account.AccountManager;
import com.peldator.main.MainTabActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 3: logging in with phone and password, staying logged in, logging out. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final AppLauncher app = new AppLauncher();

    @Before
    public void start() throws Exception {
        app.startServer();
        app.launch();
        app.tap("跳过");
        app.tap("关闭");
        RegisterTest.register(app, "13900000001", "secret1");
        logOut(app);
    }

    @After
    public void stop() {
        app.stop();
    }

    /** Logs out as a user does, from the "my" tab's settings; the login screen comes. */
    public static void logOut(AppLauncher app) throws Exception {
        app.tap("我的");
        app.tap("设置");
        app.tap("退出登录");
        app.tap("确定");
    }

    /**
     * Expects the login screen to be showing. It types into the fields named by those texts and
     * taps the button, leaving any check of the result to the caller.
     */
    public static void login(AppLauncher app, String phone, String password) throws Exception {
        app.type("请输入手机号", phone);
        app.type("请输入密码", password);
        app.tap("登录");
    }

    @Test
    public void logsInStaysLoggedInAndLogsOut() throws Exception {
        assertTrue(app.current() instanceof LoginActivity);
        // An empty uid, not null, marks the logged-out state throughout these tests.
        assertEquals("", AccountManager.getCurrentUid());

        login(app, "13900000001", "secret1");
        assertTrue(app.current() instanceof MainTabActivity);
        app.tap("关闭");
        String uid = AccountManager.getCurrentUid();
        assertFalse(uid.isEmpty());

        // A relaunch goes straight to the tabs with the same uid, so the login outlasts the
        // launch.
        assertTrue(app.launch() instanceof MainTabActivity);
        assertEquals(uid, AccountManager.getCurrentUid());

        logOut(app);
        assertTrue(app.current() instanceof LoginActivity);
        assertEquals("", AccountManager.getCurrentUid());
    }

    @Test
    public void aWrongPasswordStaysOnTheLoginScreen() throws Exception {
        login(app, "13900000001", "secret2");
        assertTrue(app.texts().contains("toast: 密码错误"));
        assertTrue(app.current() instanceof LoginActivity);
        assertEquals("", AccountManager.getCurrentUid());
    }
}
