/*
 * Checks the very first launch. Setup only starts the server, so launch meets the first-run guide,
 * and the 跳过 and 关闭 taps lead to the main tabs.
 */
package com.peldator.main;

import android.widget.TabHost;

import com.peldator.AppLauncher;
import com.peldator.login.GuideActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 1: the start goes from the splash through the first-run guide to the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final AppLauncher app = new AppLauncher();

    @Before
    public void start() throws Exception {
        // Unlike the other tests, setup does not launch, so the guide has not yet been seen.
        app.startServer();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void firstRunShowsTheGuideThenTheMainTabs() throws Exception {
        assertTrue(app.launch() instanceof GuideActivity);
        app.tap("跳过");
        app.tap("关闭");
        TabHost tabs = ((MainTabActivity) app.current()).tabHost;
        // The main tabs hold five tabs, and 我的 is the last, index 4 counted from zero.
        assertEquals(5, tabs.getTabWidget().getTabCount());
        app.tap("我的");
        assertEquals(4, tabs.getCurrentTab());

        // the guide only comes on the first run
        assertTrue(app.launch() instanceof MainTabActivity);
    }
}
