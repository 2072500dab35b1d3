/*
 * Exercises the ranking tab against a local server whose ranking shows three yields: 10.5%, 9.8%
 * and 8.5%. The tests cover sorting by the yield column, a rank-list filter, the search box, and a
 * platform's detail page with its users and posts. yields reads the ranking by collecting every
 * on-screen text that ends in %, so any other percentage shown would count too. platformNameDrawn
 * renders the whole window to check that the first row's cell is really drawn, which needs native
 * graphics.
 */
package com.peldator.main.ranking;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.peldator.AppLauncher;
import com.peldator.R;
import com.peldator.database.op.AccountBookOp;
import com.peldator.http.ApiConfig;
import com.peldator.main.finance.p2p.P2PJobsTest;
import com.peldator.main.my.MyTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 29: the platform ranking, sorted by a column and filtered by the rank lists; a platform's detail, its posts and its star users. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RankingTest {
    private final AppLauncher app = new AppLauncher();

    @Before
    public void start() throws Exception {
        app.startServer();
        app.launch();
        app.tap("跳过");
        app.tap("关闭");
        app.tap("排行榜");
    }

    @After
    public void stop() {
        app.stop();
    }

    private List<String> yields() {
        return app.texts().stream().filter(t -> t.endsWith("%")).collect(Collectors.toList());
    }

    /** Whether the screen, drawn whole, shows dark (text) pixels in the first row's platform cell. */
    private boolean platformNameDrawn() {
        View logo = app.current().findViewById(R.id.ranking_item_logo);
        View root = logo.getRootView();
        // The whole root view is drawn, not just the logo, so whatever is actually shown over the
        // cell is what gets checked.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        int[] at = new int[2];
        // getLocationInWindow gives the logo's top-left corner in window coordinates, which match
        // the bitmap's because the root is drawn at its origin.
        logo.getLocationInWindow(at);
        for (int x = at[0]; x < at[0] + logo.getWidth(); x++) {
            for (int y = at[1]; y < at[1] + logo.getHeight(); y++) {
                // A red channel under 0x80 counts as dark: a grey of 0x7F passes and one of 0x80
                // doesn't.
                if (Color.red(screen.getPixel(x, y)) < 0x80) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Publishes an article as the logged-in user, as another of the user's devices would. */
    private void publish(String title) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(app.server.baseUrl() + "/rest/forum/articles2").openConnection();
        c.setRequestMethod("POST");
        // The app's own token makes the article belong to the logged-in user.
        c.setRequestProperty("Authorization", "DYB " + ApiConfig.accessToken);
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // The title is placed into the JSON as is, so it must hold no quote or backslash.
            out.write(("{\"title\":\"" + title + "\",\"content\":\"" + title + "，写满十个字\",\"plateType\":\"交流\"}").getBytes(StandardCharsets.UTF_8));
        }
        // The response code must be 200, so a refused publish fails the test at once.
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void theYieldColumnSortsTheRanking() throws Exception {
        // The unsorted ranking shows three yields.
        assertEquals(3, yields().size());
        assertTrue(platformNameDrawn());
        app.tap("收益率");
        List<String> once = yields();
        app.tap("收益率");
        List<String> twice = yields();
        // The first tap may sort either way, so both orders are accepted; the second tap must give
        // exactly the reverse.
        assertTrue(once.toString(), once.equals(java.util.Arrays.asList("10.5%", "9.8%", "8.5%")) || once.equals(java.util.Arrays.asList("8.5%", "9.8%", "10.5%")));
        java.util.Collections.reverse(twice);
        assertEquals(once, twice);
    }

    @Test
    public void aTopTenFilterLeavesOutUnrankedPlatforms() throws Exception {
        // The filter dialog opens from the title bar's right button, and the choice clicked is the
        // second child of the second row in filter_wdty.
        app.current().findViewById(R.id.right_btn).performClick();
        app.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup wdty = (ViewGroup) dialog.findViewById(R.id.filter_wdty);
        ((ViewGroup) wdty.getChildAt(1)).getChildAt(1).performClick();
        app.tap("确定");
        // With the filter applied, two platforms remain and the one at 8.5% is gone.
        assertEquals(2, yields().size());
        assertFalse(yields().contains("8.5%"));
    }

    @Test
    public void aSearchFindsAPlatformByNameAndSaysWhenNoneMatches() throws Exception {
        app.current().findViewById(R.id.right_second_btn).performClick();
        app.settle();
        app.type("搜索平台", "稳盈");
        app.settle();
        // Searching 稳盈 must show exactly two texts of 9.8%.
        assertEquals(app.texts().toString(), java.util.Arrays.asList("9.8%", "9.8%"), yields().stream().filter("9.8%"::equals).collect(Collectors.toList()));
        assertFalse(app.texts().contains("没有找到相关平台"));
        // type finds the search box by its current text, which is now 稳盈.
        app.type("稳盈", "不存在的平台");
        app.settle();
        assertTrue(app.texts().toString(), app.texts().contains("没有找到相关平台"));
        app.tap("取消");
        assertFalse(app.texts().contains("没有找到相关平台"));
    }

    @Test
    public void anInvestorOfAPlatformIsAmongItsStarUsers() throws Exception {
        MyTest.login(app, "13800000101");
        P2PJobsTest jobs = new P2PJobsTest();
        jobs.book = AccountBookOp.creatAccountBook(AccountBookOp.BOOK_TYPE_P2P);
        AccountBookOp.addBook(jobs.book);
        jobs.add("稳盈贷", "3000", "12", "3", "等额本息", System.currentTimeMillis());
        // The investment's background work is awaited before the posts are published and the
        // platform is opened.
        AppLauncher.awaitBackground();
        publish("稳盈贷回款准时");
        publish("聚财宝提现到账");
        // row clicks the ranking row that shows 9.8%, the platform invested in above.
        MyTest.row(app, "9.8%");
        assertTrue(app.current() instanceof PlatformActivity);
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("稳盈贷", "新手收益", "12%")));
        // The tab labels have two spaces on each side, and the tap text has to match them exactly.
        app.tap("  用户  ");
        // 用户0101 ends with the last four digits of 13800000101, the number that logged in and
        // invested.
        assertTrue(app.texts().toString(), app.texts().contains("用户0101"));
        app.tap("  帖子  ");
        assertTrue(app.texts().toString(), app.texts().contains("稳盈贷回款准时"));
        // Only the post whose title holds the platform's name is listed.
        assertFalse(app.texts().contains("聚财宝提现到账"));
    }
}
