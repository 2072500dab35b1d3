package com.valvavia.cyvelix;

import android.view.KeyEvent;
import android.webkit.WebView;

import com.cyvelix.HelpDeskServer;
import com.cyvelix.manager.Kf5Launcher;
import com.cyvelix.utils.ResourceHelper;
import com.peldator.AppLauncher;
import com.peldator.main.my.MyTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 36: the "my" tab's feedback row opens the help centre's articles; a search narrows them, and an
 * article opens with its text. A category opens its sections, and a section its articles.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpCenterActivityTest {
    private final AppLauncher app = new AppLauncher();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void searchFindsAnArticleThatOpensWithItsText() throws Exception {
        HelpDeskServer.open(app);
        assertTrue(app.texts().toString(), app.current() instanceof HelpCenterTypeChildActivity && app.texts().contains("如何注册账号"));
        app.tap("搜索");
        app.type("请输入搜索内容", "密码");
        android.view.View field = app.view("密码");
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        app.settle();
        assertFalse(app.texts().toString(), app.texts().contains("如何注册账号") || app.texts().contains("toast: 请输入搜索内容..."));
        MyTest.row(app, "忘记密码怎么办");
        WebView content = (WebView) app.current().findViewById(ResourceHelper.getViewId("post_detail_content"));
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("用短信验证码重设"));

        // categories and their sections: the SDK's own entry, which the app does not use
        Kf5Launcher.INSTANCE.startHelpCenter(app.current(), 0);
        app.settle();
        MyTest.row(app, "账户与登录");
        MyTest.row(app, "密码");
        assertEquals(Arrays.asList("密码", "联系我们", "搜索", "忘记密码怎么办"), app.texts().subList(0, 4));
    }

    @Test
    public void aHelpDeskThatFailsIsToldAsAToast() throws Exception {
        app.startServer();
        app.launch();
        app.tap("跳过");
        app.tap("关闭");
        app.tap("我的");
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        // no server at the address, then a reply that is not the help desk's
        System.setProperty("peldator.api", "http://127.0.0.1:" + port);
        MyTest.row(app, "建议反馈");
        HelpDeskServer.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("com.android.volley.NoConnectionError"));
        System.setProperty("peldator.api", app.server.baseUrl() + "/none");
        MyTest.row(app, "建议反馈");
        HelpDeskServer.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("no such API"));
    }
}
