/*
 * Checks logging in through a third-party platform from the login screen, which setup reaches
 * through the my tab's 个人主页. The static loginWithWechat helper is reused by other tests' setup.
 */
package com.peldator.login;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.peldator.AppLauncher;
import com.peldator.account.AccountManager;
import com.peldator.http.a.UserStore;
import com.peldator.main.MainTabActivity;
import com.peldator.main.my.MyTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 4: logging in with a third-party account through the ShareSDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {
    private final AppLauncher app = new AppLauncher();

    @Before
    public void start() throws Exception {
        app.startServer();
        app.launch();
        app.tap("跳过");
        app.tap("关闭");
        app.tap("我的");
        app.tap("个人主页");
    }

    @After
    public void stop() {
        app.stop();
    }

    /** Signs a Wechat account in on the device and logs in with it. */
    public static void loginWithWechat(AppLauncher app) throws Exception {
        // Puts an account on the Wechat platform first, so the authorization the tap starts has
        // one to return.
        ShareSDK.getPlatform(Wechat.NAME).setDeviceAccount("wx-open-1", "微信用户");
        app.tap("微信登录");
    }

    @Test
    public void logsInWithWechat() throws Exception {
        loginWithWechat(app);
        assertTrue(app.current() instanceof MainTabActivity);
        assertFalse(AccountManager.getCurrentUid().isEmpty());
        // wx is the login type the app records for a Wechat login.
        assertEquals("wx", UserStore.getCurrentUser().loginType);
    }

    @Test
    public void noAccountOnTheDeviceFailsTheAuthorization() throws Exception {
        // No device account was set for QQ, so its authorization fails with a toast and the login
        // screen stays.
        app.tap("QQ登录");
        assertTrue(app.texts().contains("toast: 授权失败"));
        assertTrue(app.current() instanceof LoginActivity);
    }
}
