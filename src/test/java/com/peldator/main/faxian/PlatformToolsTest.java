/*
 * Robolectric tests that drive the app through AppLauncher against a local server, each starting
 * from a fresh launch and a logged-in account and stopping it afterwards. One test reaches the
 * current-platforms ranking from a daily task, opens the first-ranked row's detail, then refreshes
 * the list after adding a platform on the server. Two tests open the assistant under 发现: one
 * checks that a switched-off platform setting survives leaving and reopening its settings, and one
 * checks that an item's tap sends out a view intent.
 */
package com.peldator.main.faxian;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CompoundButton;

import com.peldator.AppLauncher;
import com.peldator.R;
import com.peldator.http.ApiConfig;
import com.peldator.main.my.MyTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 30: the current platforms ranking with its detail, and the settings of the assistant. */
@RunWith(RobolectricTestRunner.class)
public class PlatformToolsTest {
    private final AppLauncher app = new AppLauncher();

    @Before
    public void start() throws Exception {
        // The order matters: the server first, then the launch, then the two taps that dismiss the
        // startup screens, and only then the login.
        app.startServer();
        app.launch();
        app.tap("跳过");
        app.tap("关闭");
        MyTest.login(app, "13800000051");
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void currentPlatformsAreSortedAndOpenTheirDetail() throws Exception {
        app.tap("我的");
        MyTest.row(app, "每日任务");
        ((View) app.view("分享活期平台领积分").getParent()).findViewById(R.id.task_item_status).performClick();
        app.settle();
        assertTrue(app.current() instanceof CurrentPlatformListActivity);
        // texts() is read in screen order, so the text right after the rank "1" is taken as the
        // first-ranked row's yield. That text is then used to find the row and the detail.
        String yield = app.texts().get(app.texts().indexOf("1") + 1);
        MyTest.row(app, yield);
        assertTrue(app.current() instanceof CurrentPlatformDetailedActivity);
        // The message argument prints every shown text if the yield is missing.
        assertTrue(app.texts().toString(), app.texts().contains(yield));
        app.tap("展开平台资料");
        assertTrue(app.texts().contains("收益排行: "));
        app.back();
        // A platform added on the server shows after a pull to refresh over the filled list.
        HttpURLConnection c = (HttpURLConnection) new URL(app.server.baseUrl() + "/rest/data/addBaobao").openConnection();
        c.setRequestMethod("POST");
        // The token the login left in ApiConfig is sent with the DYB prefix, so the server adds
        // the platform for this account.
        c.setRequestProperty("Authorization", "DYB " + ApiConfig.accessToken);
        c.setDoOutput(true);
        c.getOutputStream().write("{\"productName\":\"新活期宝\"}".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
        CurrentPlatformListActivity list = (CurrentPlatformListActivity) app.current();
        // mListener is private in SwipeRefreshLayout. Reading it by reflection gets the listener
        // the list screen registered, and calling onRefresh runs a pull's reload without
        // simulating the gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.refreshLayout)).onRefresh();
        app.settle();
        // The adapter's count includes the platform posted above.
        assertEquals(3, list.adapter.getCount());
    }

    @Test
    public void theAssistantKeepsItsPlatformSettings() throws Exception {
        app.tap("发现");
        app.tap("抢标助手");
        app.tap("去设置");
        assertTrue(switchOf("活期理财新品").isChecked());
        switchOf("活期理财新品").performClick();
        app.settle();
        // Finishing the settings screen returns to the assistant list, which no longer shows the
        // item turned off.
        app.current().finish();
        app.settle();
        assertFalse(app.texts().contains("活期理财收益提醒"));
        // right_btn reopens the settings, so the switches below are read back from what was kept.
        app.current().findViewById(R.id.right_btn).performClick();
        app.settle();
        assertFalse(switchOf("活期理财新品").isChecked());
        // Only the tapped switch changed; the other platform stays on.
        assertTrue(switchOf("P2P新标").isChecked());
    }

    @Test
    public void anAssistantItemOpensItsPage() throws Exception {
        app.tap("发现");
        app.tap("抢标助手");
        app.back(); // the first-start tips over the list close with the back key
        app.tap("稳盈季季盈新标");
        // app.outside collects intents sent outside the app, and the newest one is the page this
        // tap opened.
        Intent page = app.outside.get(app.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://wenyingdai.example/new", page.getDataString());
    }

    private CompoundButton switchOf(String platform) {
        // Each switch is found inside the row of its platform label, the same way as the task
        // button above.
        return (CompoundButton) ((View) app.view(platform).getParent()).findViewById(R.id.assistant_setting_switch);
    }
}
