/*
 * Robolectric tests of the discover tab, driven through AppLauncher against its own test server.
 * Before each test the server is started, the app launched, the two start screens dismissed and
 * the tab opened; after each test the app is stopped. The tests cover the loan calculator and its
 * checks, the platform search, the platform news and activity lists under a refresh that races a
 * load more, and a news page opened in the browser and shared.
 */
package com.peldator.main.faxian;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.peldator.AppLauncher;
import com.peldator.R;
import com.peldator.main.base.BrowerActivity;
import com.peldator.main.my.MyTest;

import cn.sharesdk.framework.ShareSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 22 and 30 from the discover tab: the P2P calculator and its result, the exposed platforms, the platform activities, and the news in the browser. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {
    private final AppLauncher app = new AppLauncher();

    @Before
    public void start() throws Exception {
        // The server is started before launch so the app's first requests have something to answer
        // them.
        app.startServer();
        app.launch();
        app.tap("跳过");
        app.tap("关闭");
        app.tap("发现");
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void calculatorShowsTheIncomeAndItsRepayments() throws Exception {
        // 10000 at 12% with a term of 12 gives 1200, one year's interest at that rate; the amount
        // is shown with a thousands separator as 10,000.
        app.tap("网贷计算器");
        app.type("投资金额（元）", "10000");
        app.type("年化利率（%）", "12");
        app.type("期限", "12");
        app.tap("计算");
        List<String> texts = app.texts();
        assertEquals("10,000", texts.get(texts.indexOf("投资金额") + 1));
        assertEquals("1200", texts.get(texts.indexOf("预期收益") + 1));
        assertEquals("12%", texts.get(texts.indexOf("实际年化") + 1));
        app.tap("查看回款明细");
        assertTrue(app.texts().toString(), app.texts().contains("利息: 1200"));
        assertTrue(app.current() instanceof P2PCalculatorResultActivity);
    }

    @Test
    public void calculatorAsksForWhatIsMissing() throws Exception {
        app.tap("网贷计算器");
        // Fields are checked in order: with nothing entered the amount is asked for, and with only
        // the amount entered the rate is asked for; no result link appears.
        app.tap("计算");
        assertTrue(app.texts().contains("toast: 请输入投资金额"));
        app.type("投资金额（元）", "5000");
        app.tap("计算");
        assertTrue(app.texts().contains("toast: 请输入年化利率"));
        assertFalse(app.texts().contains("查看回款明细"));
    }

    @Test
    public void exposedPlatformsAreSearchedByName() throws Exception {
        app.tap("曝雷平台");
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("快易融", "鑫盛贷")));
        // Typing part of a name keeps only the platforms whose names contain it.
        app.type("搜索平台", "鑫盛");
        app.settle();
        assertTrue(app.texts().contains("鑫盛贷"));
        assertFalse(app.texts().contains("快易融"));
    }

    @Test
    public void thePlatformTabListsPlatformNews() throws Exception {
        app.tap("平台动态");
        assertTrue(app.texts().toString(), app.texts().contains("聚财宝发布年度报告"));
    }

    @Test
    public void aRefreshWhileTheNextPageLoadsKeepsTheList() throws Exception {
        // In the discover pager, item 2 is the platform activities and item 1 the platform news.
        FindingPagerAdapter pages = (FindingPagerAdapter) ((ViewPager) app.current().findViewById(R.id.find_frament_pager)).getAdapter();
        app.tap("平台活动");
        PlatfromActivityFragment activities = (PlatfromActivityFragment) pages.getItem(2);
        int shown = activities.adapter.getCount();
        assertTrue(app.texts().toString(), app.texts().contains("聚财宝新春加息"));
        // The user pulls the list down while the next page is still on its way.
        activities.refreshLayout.startLoading();
        activities.refreshLayout.setRefreshing(true);
        new PlatformRefreshListener(activities).onRefresh();
        AppLauncher.awaitBackground();
        app.settle();
        assertEquals(shown, activities.adapter.getCount());
        assertFalse(activities.refreshLayout.isRefreshing());
        // The same on the platform news tab.
        app.tap("平台动态");
        DynamicFragment news = (DynamicFragment) pages.getItem(1);
        news.refreshLayout.startLoading();
        news.refreshLayout.setRefreshing(true);
        new DynamicRefreshListener(news).onRefresh();
        AppLauncher.awaitBackground();
        app.settle();
        assertTrue(app.texts().toString(), app.texts().contains("聚财宝发布年度报告"));
    }

    @Test
    public void aNewsItemOpensInTheBrowserAndItsShareEarnsAnEnvelope() throws Exception {
        MyTest.login(app, "13800000091");
        app.tap("网贷行业月报");
        assertTrue(app.current() instanceof BrowerActivity);
        // A news site is neither an API page nor a duiba page by ApiConfig's checks, so it gets no
        // duiba_app bridge and no file access.
        assertEquals("https://news.example/42", shadowOf((WebView) app.current().findViewById(R.id.mWebView)).getLastLoadedUrl());
        // another site's page gets neither the app's page bridges nor its files
        assertNull(shadowOf((WebView) app.current().findViewById(R.id.mWebView)).getJavascriptInterface("duiba_app"));
        assertFalse(((WebView) app.current().findViewById(R.id.mWebView)).getSettings().getAllowFileAccess());
        app.current().findViewById(R.id.title_share).performClick();
        app.settle();
        // A Wechat device account is set before the first share channel is picked, and the share
        // earns the points envelope notice.
        ShareSDK.getPlatform("Wechat").setDeviceAccount("wx-13800000091", "微信好友");
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.share_dialog_channels)).getChildAt(0).performClick();
        app.settle();
        assertTrue(app.texts().toString(), app.texts().contains("完成“分享文章”，获得积分红包"));
    }
}
