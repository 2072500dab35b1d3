/*
 * Checks binding a phone number to a Wechat-logged-in account. Setup logs in, opens the binding
 * screen from the settings, types the number, requests a code and types the password. Each test
 * then only types the code and taps 绑定.
 */
package com.peldator.main;

import cn.smssdk.SMSSDK;

import com.peldator.AppLauncher;
import com.peldator.http.a.UserStore;
import com.peldator.login.ThirdPartyLoginTest;
import com.peldator.main.my.MyTest;
import com.peldator.main.my.PhoneBindingActivity;
import com.peldator.main.my.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 6: a third-party account binds a phone number with its SMS code and a password. */
@RunWith(RobolectricTestRunner.class)
public class PhoneBindingTest {
    private final AppLauncher app = new AppLauncher();

    @Before
    public void start() throws Exception {
        app.startServer();
        app.launch();
        app.tap("跳过");
        app.tap("关闭");
        app.tap("我的");
        app.tap("个人主页");
        ThirdPartyLoginTest.loginWithWechat(app);
        app.tap("设置");
        app.tap("绑定手机");
        app.type("请输入手机号", "13600000001");
        app.tap("获取验证码");
        app.type("新密码（至少6位）", "secret1");
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void bindsThePhoneWithTheSmsCode() throws Exception {
        // SMSSDK.readSms gives the code sent to this number under country code 86.
        app.type("短信验证码", SMSSDK.readSms("86", "13600000001"));
        app.tap("绑定");
        // The number shows masked, keeping its first three and last four digits. The texts go into
        // the message if the screen is wrong.
        assertTrue(app.texts().toString(), app.current() instanceof SettingActivity && app.texts().contains("已绑定手机：136****0001"));
        assertEquals("13600000001", UserStore.getBindPhone());
    }

    @Test
    public void aWrongCodeIsRefusedBeforeBinding() throws Exception {
        // The x prefix makes the code wrong, and the binding screen stays.
        app.type("短信验证码", "x" + SMSSDK.readSms("86", "13600000001"));
        app.tap("绑定");
        assertTrue(app.texts().contains("toast: 验证码错误"));
        assertTrue(app.current() instanceof PhoneBindingActivity);
    }
}
