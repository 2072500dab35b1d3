/*
 * Follows a user's points after a login. The first test signs in once, finds 5 points on the
 * points screen and in the rules, then fails to exchange a 200-point present. The second takes a
 * daily share task through a red-envelope fragment, a share dialog and its open button to the
 * envelope screen, and then into the credit mall's WebView. There the mall's own link must stay in
 * the WebView, while another site's link goes out as an intent. Views with no text to tap are
 * reached by id, by fragment tag or through a labelled sibling's parent, and the test settles
 * after each click.
 */
package com.peldator.main.my;

import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.peldator.AppLauncher;
import com.peldator.R;
import com.peldator.main.tools.RedEnvelopesActivity;

import cn.sharesdk.framework.ShareSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 31: my points after a sign-in, the points rules, a present that they do not yet buy, red envelopes and the credit mall. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {
    /**
     * A fresh launcher and server for each test, since JUnit makes one instance per test.
     */
    private final AppLauncher app = new AppLauncher();

    @Before
    public void start() throws Exception {
        app.startServer();
        app.launch();
        app.tap("跳过");
        app.tap("关闭");
        MyTest.login(app, "13800000061");
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void myPointsShowTheRulesAndThePresents() throws Exception {
        app.tap("我的");
        app.tap("签到");
        // Tapping the success prompt dismisses it so the points row can be tapped.
        app.tap("签到成功");
        app.tap("总积分");
        assertTrue(app.current() instanceof MyPointsActivity);
        // One sign-in gives 5 points; the same figure is checked again on the present screen.
        assertTrue(app.texts().contains("当前积分：5"));
        app.tap("积分规则");
        assertTrue(app.texts().toString(), app.texts().contains("分享签到: 5 积分，每天一次"));
        // onBackPressed followed by settle returns to the points screen, where the present rows
        // are listed.
        app.current().onBackPressed();
        app.settle();
        app.tap("200积分");
        assertTrue(app.current() instanceof UntitledActivity);
        assertTrue(app.texts().contains("当前积分：5"));
        app.type("手机号", "13800000061");
        // With 5 points against a price of 200, the exchange must end in the not-enough-points
        // toast checked next.
        app.tap("兑换");
        assertTrue(app.texts().contains("toast: 积分不足"));
    }

    @Test
    public void aSharedScreenOpensARedEnvelopeThatLeadsToTheCreditMall() throws Exception {
        app.tap("我的");
        app.tap("每日任务");
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("分享帖子领积分", "分享活动领积分", "分享文章领积分")));
        ((android.view.View) app.view("分享活期平台领积分").getParent()).findViewById(R.id.task_item_status).performClick();
        app.settle();
        ((FragmentActivity) app.current()).getSupportFragmentManager().findFragmentByTag("RedPacketsFragment_19").getView().performClick();
        app.settle();
        ShareSDK.getPlatform("Wechat").setDeviceAccount("wx-13800000061", "微信好友");
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.share_dialog_channels)).getChildAt(0).performClick();
        app.settle();
        // After the share, the newest dialog holds the button that opens the red packet.
        ShadowDialog.getLatestDialog().findViewById(R.id.open_red_packets_btn).performClick();
        app.settle();
        assertTrue(app.current() instanceof RedEnvelopesActivity);
        assertTrue(app.texts().toString(), app.texts().contains("获得5积分"));
        app.tap("登录领取");
        // The mall URL must end with the 5 credits the envelope gave.
        assertTrue(shadowOf(((CreditActivity) app.current()).webView).getLastLoadedUrl(), shadowOf(((CreditActivity) app.current()).webView).getLastLoadedUrl().endsWith("?credits=5"));
        // the mall's own link stays in its webview; another site's page opens in the browser, away from the mall's bridge
        WebView mall = ((CreditActivity) app.current()).webView;
        shadowOf(mall).getWebViewClient().shouldOverrideUrlLoading(mall, app.server.baseUrl() + "/rest/wap/scoreRule/x/");
        shadowOf(mall).getWebViewClient().shouldOverrideUrlLoading(mall, "https://news.example/42");
        app.settle();
        // The mall's own link is loaded in place, so it becomes the WebView's last loaded URL.
        assertEquals(app.server.baseUrl() + "/rest/wap/scoreRule/x/", shadowOf(mall).getLastLoadedUrl());
        // The foreign page leaves as an outside intent, so the last recorded intent carries its
        // URL as data.
        assertEquals("https://news.example/42", app.outside.get(app.outside.size() - 1).getDataString());
    }
}
