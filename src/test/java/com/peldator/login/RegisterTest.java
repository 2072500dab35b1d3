package com.peldator.login;

import android.content.Intent;

import com.peldator.AppLauncher;
import com.peldator.http.a.UserStore;
import com.peldator.main.MainTabActivity;
import com.peldator.main.my.MyTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 2: registering with a phone number and the SMS code, which then logs in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class RegisterTest {
    private final AppLauncher app = new AppLauncher();

    @Before
    public void start() throws Exception {
        app.startServer();
        app.launch();
        app.tap("跳过");
    }

    @After
    public void stop() {
        app.stop();
    }

    /** Registers through the login screen's link, opening that screen first unless it is shown. */
    public static void register(AppLauncher app, String phone, String password) throws Exception {
        if (!(app.current() instanceof LoginActivity)) {
            app.current().startActivity(new Intent(app.current(), LoginActivity.class));
            app.settle();
        }
        app.tap("注册");
        app.type("请输入手机号", phone);
        app.tap("获取验证码");
        app.type("短信验证码", app.server.validationCode(phone));
        app.type("新密码（至少6位）", password);
        app.tap("注册");
    }

    @Test
    public void registersWithTheSmsCodeAndLogsIn() throws Exception {
        app.tap("我的");
        MyTest.row(app, "个人主页");
        register(app, "13800000001", "secret1");
        assertTrue(app.current() instanceof MainTabActivity);
        assertEquals("13800000001", UserStore.getCurrentUser().phoneno);
    }

    @Test
    public void aRegisteredNumberGetsNoCode() throws Exception {
        register(app, "13800000002", "secret1");
        app.current().startActivity(new Intent(app.current(), RegisterActivity.class));
        app.settle();
        app.type("请输入手机号", "13800000002");
        app.tap("获取验证码");
        assertTrue(app.texts().toString(), app.texts().contains("toast: 手机号已经注册"));
        assertTrue(app.texts().contains("获取验证码"));
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        app.current().startActivity(new Intent(app.current(), RegisterActivity.class));
        app.settle();
        app.type("请输入手机号", "13800000003");
        app.tap("获取验证码");
        assertTrue(app.texts().toString(), app.texts().stream().anyMatch(t -> t.endsWith("秒后重新获取")));
        app.type("短信验证码", "x" + app.server.validationCode("13800000003"));
        app.type("新密码（至少6位）", "secret1");
        app.tap("注册");
        assertTrue(app.texts().contains("toast: 验证码错误"));
        assertTrue(app.current() instanceof RegisterActivity);
    }
}
