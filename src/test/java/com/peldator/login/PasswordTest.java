/*
 * Checks the forgotten-password reset and the in-app password change. Setup registers and logs
 * out, so tests start on the login screen. The reset takes its code from the test server's record
 * for the number.
 */
package com.peldator.login;

import com.peldator.AppLauncher;
import com.peldator.main.MainTabActivity;
import com.peldator.main.my.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** Job 5: resetting a forgotten password by SMS code, and changing the password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    private final AppLauncher app = new AppLauncher();

    @Before
    public void start() throws Exception {
        app.startServer();
        app.launch();
        app.tap("跳过");
        app.tap("关闭");
        RegisterTest.register(app, "13700000001", "secret1");
        LoginTest.logOut(app);
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void resetsByCodeThenChangesThePassword() throws Exception {
        // The number is typed on the login screen before the reset opens. Neither the reset nor
        // the later login types it again, so both screens keep it.
        app.type("请输入手机号", "13700000001");
        app.tap("忘记密码");
        app.tap("获取验证码");
        app.type("短信验证码", app.server.validationCode("13700000001"));
        app.type("新密码（至少6位）", "secret2");
        app.tap("重置密码");
        assertTrue(app.current() instanceof LoginActivity);
        app.type("请输入密码", "secret2");
        app.tap("登录");
        assertTrue(app.current() instanceof MainTabActivity);
        app.tap("关闭");

        app.tap("我的");
        app.tap("设置");
        app.tap("修改密码");
        app.type("原密码", "secret2");
        app.type("新密码（至少6位）", "secret3");
        app.tap("修改密码");
        // A successful change returns to the settings screen, so the logout is tapped there rather
        // than through LoginTest.logOut, which starts from the tabs.
        assertTrue(app.current() instanceof SettingActivity);
        app.tap("退出登录");
        app.tap("确定");
        LoginTest.login(app, "13700000001", "secret3");
        assertTrue(app.current() instanceof MainTabActivity);
    }

    @Test
    public void anUnregisteredNumberGetsNoResetCode() throws Exception {
        app.tap("忘记密码");
        app.type("请输入手机号", "13700000009");
        app.tap("获取验证码");
        assertTrue(app.texts().contains("toast: 手机号未注册"));
        // The button still reads 获取验证码, so no countdown began for the unregistered number.
        assertTrue(app.texts().contains("获取验证码"));
    }
}
