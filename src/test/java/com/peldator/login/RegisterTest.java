/*
 * Checks registration by phone number and SMS code. The static register helper is also used by
 * other tests' setup; it works from the login screen or from the main tabs. The tests here cover
 * success, an already registered number and a wrong code.
 */
package com.peldator.login;

import com.peldator.AppLauncher;
import com.peldator.http.a.UserStore;
import com.peldator.main.MainTabActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 2: registering with a phone number and the SMS code, which then logs in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private final AppLauncher app = new AppLauncher();

    @Before
    public void start() throws Exception {
        app.startServer();
        app.launch();
        app.tap("跳过");
        app.tap("关闭");
    }

    @After
    public void stop() {
        app.stop();
    }

    /**
     * Registers through the login screen's link; from the main tabs, the "my" tab's 个人主页 asks for
     * the login first, and the tab that was shown comes back after.
     */
    public static void register(AppLauncher app, String phone, String password) throws Exception {
        // Only the main-tab path records a tab, so a caller already on the login screen is left
        // wherever registration ends. Any other screen fails the cast to MainTabActivity.
        String tab = null;
        if (!(app.current() instanceof LoginActivity)) {
            // The tag is tapped at the end as text, so it has to match what the tab shows.
            tab = ((MainTabActivity) app.current()).tabHost.getCurrentTabTag();
            app.tap("我的");
            app.tap("个人主页");
        }
        app.tap("注册");
        app.type("请输入手机号", phone);
        app.tap("获取验证码");
        // The code comes from the test server's record for this number.
        app.type("短信验证码", app.server.validationCode(phone));
        app.type("新密码（至少6位）", password);
        app.tap("注册");
        if (tab != null) {
            app.tap(tab);
        }
    }

    @Test
    public void registersWithTheSmsCodeAndLogsIn() throws Exception {
        register(app, "13800000001", "secret1");
        assertTrue(app.current() instanceof MainTabActivity);
        assertEquals("13800000001", UserStore.getCurrentUser().phoneno);
    }

    @Test
    public void aRegisteredNumberGetsNoCode() throws Exception {
        register(app, "13800000002", "secret1");
        LoginTest.logOut(app);
        app.tap("注册");
        app.type("请输入手机号", "13800000002");
        app.tap("获取验证码");
        assertTrue(app.texts().toString(), app.texts().contains("toast: 手机号已经注册"));
        assertTrue(app.texts().contains("获取验证码"));
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        app.tap("我的");
        app.tap("个人主页");
        app.tap("注册");
        app.type("请输入手机号", "13800000003");
        app.tap("获取验证码");
        // A countdown text ending in 秒后重新获取 shows that the code request was accepted.
        assertTrue(app.texts().toString(), app.texts().stream().anyMatch(t -> t.endsWith("秒后重新获取")));
        // The x prefix keeps the typed code from matching the real one.
        app.type("短信验证码", "x" + app.server.validationCode("13800000003"));
        app.type("新密码（至少6位）", "secret1");
        app.tap("注册");
        assertTrue(app.texts().contains("toast: 验证码错误"));
        assertTrue(app.current() instanceof RegisterActivity);
    }
}
