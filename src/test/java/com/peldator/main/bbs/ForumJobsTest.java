/*
 * End-to-end Robolectric tests of the forum tab, driven through AppLauncher against the test
 * server held by FinanceSession. Before each test a second phone number is registered and logged
 * in by plain HTTP calls, and that user's object is kept. That user publishes, comments and
 * praises on the server, while the app, as the session's logged-in user, shows the results.
 * Network answers arrive on other threads, so tests poll with await, which settles the app between
 * checks. Photos stands in for the device's media store in the photo-posting test.
 */
package com.peldator.main.bbs;

import cn.sharesdk.framework.ShareSDK;
import cn.smssdk.SMSSDK;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.peldator.AppLauncher;
import com.peldator.R;
import com.peldator.account.AccountManager;
import com.peldator.http.pojo.bbs.Plate;
import com.peldator.main.MainTabActivity;
import com.peldator.main.dyb.BBSCommentListActivity;
import com.peldator.main.dyb.BBSFragment;
import com.peldator.main.dyb.BBSPlateActivity;
import com.peldator.main.finance.FinanceSession;
import com.peldator.views.RefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 23 to 27 from the forum tab, as the session's logged-in user, with a second user who
 * publishes and comments on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumJobsTest {
    /**
     * Supplies the test server's base URL and the validation codes it issues, and is closed after
     * each test.
     */
    private FinanceSession session;
    private final AppLauncher app = new AppLauncher();
    /**
     * The "user" object from the second user's login: its "token" authorises that user's calls and
     * its "userid" names them.
     */
    private JsonObject other;

    /** The device's pictures: one photo in the camera folder. */
    public static class Photos extends ContentProvider {
        /**
         * Set by the test before the provider is created, and returned by every query.
         */
        public static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query, whatever its uri, projection, selection or order, answers one row with
            // the single column _data holding path.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        /**
         * The provider is read-only: getType and insert answer null, and delete and update report
         * 0 rows.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void logIn() throws Exception {
        session = new FinanceSession();
        // Registration needs the code the server issued for this number, so the validation request
        // and the SMS code request come before register, and login comes last.
        call("GET", "/rest/account/validation?p=13900000002", null, null);
        SMSSDK.getVerificationCode("86", "13900000002");
        call("POST", "/rest/account/register", null, "{\"phoneno\":\"13900000002\",\"validCode\":\""
                + session.server.validationCode("13900000002") + "\",\"password\":\"pw654321\"}");
        other = call("POST", "/rest/account/login", null, "{\"phoneno\":\"13900000002\",\"password\":\"pw654321\"}").getAsJsonObject("user");
    }

    @After
    public void close() {
        session.close();
    }

    /**
     * Sends the request to the session server's base URL plus path. A token goes as "DYB " plus
     * the token in Authorization, and a body goes as UTF-8 JSON. The answer is parsed as a
     * JsonObject; HttpURLConnection's getInputStream throws on an error status, so a failed call
     * fails the test.
     */
    private JsonObject call(String method, String path, String token, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(session.server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("Authorization", "DYB " + token);
        }
        if (body != null) {
            // An empty-string body, as the praise calls pass, still turns on output and writes
            // zero bytes.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        return new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), JsonObject.class);
    }

    /** B publishes a post in a plate and returns its id. */
    private String othersPost(String title, String plate) throws Exception {
        // The content is the title plus a fixed suffix. The id is taken from the first entry of
        // the answer's "articles" array.
        JsonObject r = call("POST", "/rest/forum/articles2", other.get("token").getAsString(),
                "{\"title\":\"" + title + "\",\"content\":\"" + title + "的内容，写满十个字\",\"plateType\":\"" + plate + "\"}");
        return r.getAsJsonArray("articles").get(0).getAsJsonObject().get("id").getAsString();
    }

    /** Lets the app run until the condition holds: network answers come on other threads. */
    private void await(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // Settles the app up to 20 times while the condition is false, then checks it once more,
        // so a condition still false after 20 rounds fails the test.
        for (int i = 0; i < 20 && !condition.call(); i++) {
            app.settle();
        }
        assertTrue(condition.call());
    }

    private BBSMainFragment openForum() throws Exception {
        // After launch, the two start screens are dismissed by their labels before the forum tab
        // is tapped, and the tab's fragment is found by the tag "论坛".
        app.launch();
        app.tap("跳过");
        app.tap("关闭");
        app.tap("论坛");
        return (BBSMainFragment) ((MainTabActivity) app.current()).getSupportFragmentManager().findFragmentByTag("论坛");
    }

    @Test
    public void browseByPlateWithBannerAdverts() throws Exception {
        // Two posts in different plates, so each plate page must show its own post and not the
        // other.
        othersPost("曝光一个平台", "曝光");
        othersPost("理财心得分享", "交流");
        BBSMainFragment forum = openForum();
        await(() -> app.texts().contains("曝光一个平台") && app.texts().contains("理财心得分享"));
        // Item 0 of the forum's pager is the latest-posts list, whose advsLoaded flag shows the
        // banner adverts arrived.
        BBSFragment latest = (BBSFragment) ((BBSMainFragmentAdpter) forum.binding.viewPager.getAdapter()).getItem(0);
        assertTrue(latest.advsLoaded);
        app.tap("平台曝光");
        assertTrue(app.current() instanceof BBSPlateActivity);
        await(() -> app.texts().contains("曝光一个平台"));
        assertFalse(app.texts().contains("理财心得分享"));
        // Switches plate from inside the plate page, after which the list must hold only the
        // second plate's post.
        app.tap("板块");
        app.tap("理财交流");
        await(() -> app.texts().contains("理财心得分享"));
        assertFalse(app.texts().contains("曝光一个平台"));
        // The banner's page, a picture without text.
        ((android.view.ViewGroup) ((android.view.ViewGroup) latest.getView().findViewById(R.id.bbs_banner_indicate_view)).getChildAt(0)).getChildAt(0).performClick();
        // The banner opens a web page whose URL must end with from=forum and the current uid as
        // id.
        app.settle();
        assertEquals("https://help.example/guide?from=forum&id=" + AccountManager.getCurrentUid(),
                shadowOf((WebView) app.current().findViewById(R.id.mWebView)).getLastLoadedUrl());
    }

    @Test
    public void reachingTheEndWhileAPlateReloadsShowsEachArticleOnce() throws Exception {
        othersPost("曝光一个平台", "曝光");
        openForum();
        await(() -> app.texts().contains("曝光一个平台"));
        app.tap("平台曝光");
        await(() -> app.texts().contains("曝光一个平台"));
        // The title's count before the race is kept, so the checks below compare against what was
        // shown rather than against 1.
        int shown = Collections.frequency(app.texts(), "曝光一个平台");
        com.peldator.main.dyb.BBSListFragment list = null;
        // The visible plate list is the fragment whose user-visible hint is true.
        for (Fragment f : ((BBSPlateActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint()) {
                list = (com.peldator.main.dyb.BBSListFragment) f;
            }
        }
        // The plate reloads from its first page, and the user pulls up at the end before the answer comes.
        list.update(Plate.getDefault("曝光").type);
        // The reload from page one and the load of the next page are both in flight at once; once
        // the spinner stops, each article must still appear as often as before.
        list.onLoadMore();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.getView();
        await(() -> !refresh.isRefreshing());
        assertEquals(shown, Collections.frequency(app.texts(), "曝光一个平台"));
        // The user pulls the list down while the next page is still on its way.
        list.onLoadMore();
        // SwipeRefreshLayout keeps its listener in the private field mListener, read here by
        // reflection to fire a pull-down as the gesture would.
        java.lang.reflect.Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(refresh)).onRefresh();
        // Waits for the background work and then settles, so both answers are applied before
        // counting.
        AppLauncher.awaitBackground();
        app.settle();
        assertEquals(shown, Collections.frequency(app.texts(), "曝光一个平台"));
    }

    @Test
    public void readArticleWithCommentsThenPraise() throws Exception {
        // The comment and the reply to it are both praised, so each appears in the normal list and
        // in the hot list, giving 2 and 2.
        String id = othersPost("投资组合晒单", "投资组合");
        JsonObject comment = call("POST", "/rest/forum/articles/" + id + "/comments", other.get("token").getAsString(),
                "{\"content\":\"楼主自己先顶一下\"}").getAsJsonArray("comments").get(0).getAsJsonObject();
        call("POST", "/rest/forum/articles/" + id + "/praiseComment/" + comment.get("id").getAsString(), other.get("token").getAsString(), "");
        JsonObject reply = call("POST", "/rest/forum/articles/" + id + "/comments/" + comment.get("id").getAsString(), other.get("token").getAsString(),
                "{\"content\":\"再顶\"}").getAsJsonArray("comments").get(0).getAsJsonObject();
        call("POST", "/rest/forum/articles/" + id + "/praiseComment/" + reply.get("id").getAsString(), other.get("token").getAsString(), "");
        openForum();
        await(() -> app.texts().contains("投资组合晒单"));
        app.tap("投资组合晒单");
        BBSArticleActivity article = (BBSArticleActivity) app.current();
        await(() -> article.viewModel.getCommentAdapter().getCount() == 2 && article.viewModel.getHotCommentAdapter().getCount() == 2);
        // The reply is floor 2 and quotes the second user, shown as 用户0002, and floor 1.
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("1楼", "2楼", "回复@用户0002(1楼)：再顶")));
        app.tap("排序");
        // After sorting, the first comment is floor 2, so the order is reversed.
        await(() -> article.viewModel.getCommentAdapter().getCount() == 2 && article.viewModel.getCommentAdapter().getComment(0).floor == 2);
        assertEquals("投资组合晒单", article.viewModel.getArticle().title);
        // One praise marks the article praised and makes its count 1.
        article.viewModel.onPraiseClick();
        await(() -> article.viewModel.isPraised());
        assertEquals(1, article.viewModel.getPointsNumber());
        // A device account for Wechat is set before sharing, and the share ends in a dialog whose
        // completion text is checked.
        ShareSDK.getPlatform("Wechat").setDeviceAccount("wx-13900000001", "微信好友");
        app.tap("分享");
        app.tap("W\n微信");
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.me_qiandao_complete_text) != null);
        assertEquals("分享成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.me_qiandao_complete_text)).getText().toString());
    }

    @Test
    public void moreHotCommentsKeepTheirPageWhenALoadFails() throws Exception {
        String id = othersPost("热门回复很多", "交流");
        // 21 praised comments make the hot list longer than one page: 20 show first, and the 21st
        // needs a load more.
        for (int i = 1; i <= 21; i++) {
            String comment = call("POST", "/rest/forum/articles/" + id + "/comments", other.get("token").getAsString(),
                    "{\"content\":\"第" + i + "条回复\"}").getAsJsonArray("comments").get(0).getAsJsonObject().get("id").getAsString();
            call("POST", "/rest/forum/articles/" + id + "/praiseComment/" + comment, other.get("token").getAsString(), "");
        }
        openForum();
        await(() -> app.texts().contains("热门回复很多"));
        app.tap("热门回复很多");
        await(() -> app.texts().contains("查看更多热门回复"));
        app.tap("查看更多热门回复");
        BBSCommentListActivity hot = (BBSCommentListActivity) app.current();
        ListView list = (ListView) hot.findViewById(R.id.comment_listview);
        RefreshLayout refresh = (RefreshLayout) hot.findViewById(R.id.comment_list_refresh);
        await(() -> list.getCount() - list.getFooterViewsCount() == 20);
        // With no server at the address, the pulled refresh stops its spinner, the failed
        // load-more gives its page back, and the list keeps what it shows.
        try (ServerSocket closed = new ServerSocket(0)) {
            // ApiConfig.apiUrl swaps the scheme, host and port of the URLs passed through it for
            // this address.
            System.setProperty("peldator.api", "http://127.0.0.1:" + closed.getLocalPort());
        }
        // The spinner is turned on before the refresh, so the check below shows that the failed
        // refresh turns it off.
        refresh.setRefreshing(true);
        hot.onRefresh();
        await(() -> !refresh.isRefreshing());
        // The load more fails as well, and the list must keep its 20 rows.
        refresh.startLoading();
        AppLauncher.awaitBackground();
        app.settle();
        assertEquals(20, list.getCount() - list.getFooterViewsCount());
        // With the real server back, the next load more brings the 21st comment; had the failed
        // load used up its page, this load would ask for the page after and the count would not
        // reach 21.
        System.setProperty("peldator.api", session.server.baseUrl());
        hot.onLoadMore();
        await(() -> list.getCount() - list.getFooterViewsCount() == 21);
    }

    @Test
    public void publishPostWithPhotoThenComment() throws Exception {
        // A 40 by 30 JPEG in a DCIM/Camera folder under the temp directory; Photos answers its
        // path, and the provider is registered under the authority "media".
        File photo = new File(System.getProperty("java.io.tmpdir"), "DCIM/Camera/shot.jpg");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Photos.path = photo.getPath();
        Robolectric.buildContentProvider(Photos.class).create("media");
        openForum();
        app.tap("发帖");
        ((GridView) app.current().findViewById(R.id.image_pick_gridview)).performItemClick(null, 0, 0);
        await(() -> app.texts().contains("1张"));
        ((GridView) app.current().findViewById(R.id.photo_picker_grid)).getChildAt(1).performClick();
        // The done button counts the picked photos against a limit of 6.
        app.tap("完成(1/6)");
        // A plate and then a tag are chosen; the tag must later show on the article page.
        app.tap("理财交流");
        app.tap("撸羊毛");
        app.type("标题（选填）", "第一次发帖");
        app.type("说点什么吧", "今天记了一笔稳盈贷的投资，收益不错");
        app.tap("发表");
        // The reward notice appears once the post is accepted.
        await(() -> app.texts().contains("奖励5个贝壳"));
        app.tap("查看帖子");
        BBSArticleActivity article = (BBSArticleActivity) app.current();
        await(() -> "第一次发帖".equals(article.viewModel.getArticle().title));
        assertEquals(1, article.viewModel.getArticle().imgs.size());
        // The page's HTML holds the uploaded photo, where the page's script collects its pictures.
        String photoUrl = article.viewModel.getArticle().imgs.get(0);
        assertTrue(photoUrl, shadowOf(article.headBinding.webView).getLastLoadDataWithBaseURL().data.contains("<img src=\"" + photoUrl + "\""));
        assertTrue(app.texts().toString(), app.texts().contains("撸羊毛"));
        app.type("写回复…", "这个平台我也投过，收益稳定");
        article.viewModel.onPublishClick();
        await(() -> article.viewModel.getCommentAdapter().getCount() == 1);
        // Fetched without a token from the server itself, to prove the reply was stored and not
        // only shown.
        JsonObject comments = call("GET", "/rest/forum/articles/" + article.viewModel.getArticleId() + "/comments2", null, null);
        assertEquals("这个平台我也投过，收益稳定", comments.getAsJsonArray("comments").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void followAuthorThenSeeFeedAndFollows() throws Exception {
        othersPost("关注我的帖子", "交流");
        BBSMainFragment forum = openForum();
        await(() -> app.texts().contains("关注我的帖子"));
        app.tap("关注我的帖子");
        BBSArticleActivity article = (BBSArticleActivity) app.current();
        // The follow button is tapped only once the article's author id has loaded.
        await(() -> article.viewModel.getArticle().authorId != null);
        app.tap("加关注");
        await(() -> article.viewModel.isFollows() && app.texts().contains("已关注"));
        article.viewModel.openAuthorHome();
        app.settle();
        assertTrue(app.current() instanceof com.peldator.main.my.UserHomeActivity);
        await(() -> app.texts().contains("关注我的帖子的内容，写满十个字"));
        // The author's fans page must list 用户0001, the session's user, after the follow.
        app.tap("粉丝");
        await(() -> app.texts().contains("用户0001"));
        // Three backs return to the forum, whose follow tab then shows the followed author's post.
        for (int i = 0; i < 3; i++) {
            app.current().onBackPressed();
            app.settle();
        }
        app.tap("关注");
        await(() -> app.texts().contains("关注我的帖子"));
        // The server confirms exactly one fan on the first page of 20.
        JsonObject fans = call("GET", "/rest/userInfo/fans/" + other.get("userid").getAsString() + "?page=0&psize=20", null, null);
        assertEquals(1, fans.getAsJsonArray("data").size());
    }

    @Test
    public void chatWithAnotherUser() throws Exception {
        othersPost("私信我吧", "交流");
        openForum();
        await(() -> app.texts().contains("私信我吧"));
        app.tap("用户0002");
        String me = EMClient.getInstance().getCurrentUser();
        String peer = other.get("userid").getAsString();
        // Before the chat client has logged in, the chat asks the server whether the user is banned.
        EMClient.getInstance().logout(true, null);
        app.tap("私信");
        assertTrue(app.current() instanceof ChatActivity);
        assertFalse(app.texts().contains("你已被系统禁言"));
        app.current().onBackPressed();
        app.settle();
        // The chat client logs in again before the chat is reopened for sending.
        AccountManager.reconnectIm();
        app.tap("私信");
        ChatActivity chat = (ChatActivity) app.current();
        ((TextView) chat.findViewById(R.id.replay_text)).setText("你好，请问这个平台靠谱吗");
        app.tap("发送");
        int shown = chat.adapter.getItemCount();
        assertEquals(EMMessage.Status.SUCCESS, chat.adapter.getMessages().get(shown - 1).getMessage().status());
        // The reply names the peer as its sender by userid with the hyphens removed, which is the
        // form the conversation lookups use.
        EMMessage reply = EMMessage.createTxtSendMessage("还不错，投了一年", me);
        reply.setFrom(peer.replace("-", ""));
        EMClient.getInstance().chatManager().sendMessage(reply);
        await(() -> chat.adapter.getItemCount() == shown + 1);
        // Both the sent message and the received reply are in the conversation.
        assertEquals(2, EMClient.getInstance().chatManager().getConversation(peer.replace("-", ""), EMConversation.EMConversationType.Chat, false).getAllMsgCount());
        // With the chat client logged out, a message fails, shows its mark and reaches nobody.
        EMClient.getInstance().logout(true, null);
        ((TextView) chat.findViewById(R.id.replay_text)).setText("还在吗");
        // Sent while logged out, the message ends with FAIL and the warning icon shows, and the
        // conversation reads empty until the client logs in again, when it holds the 2 earlier
        // messages.
        app.tap("发送");
        assertEquals(EMMessage.Status.FAIL, chat.adapter.getMessages().get(shown + 1).getMessage().status());
        assertTrue(app.texts().toString(), app.texts().contains(chat.getString(R.string.icon_warning)));
        assertEquals(0, EMClient.getInstance().chatManager().getConversation(peer.replace("-", ""), EMConversation.EMConversationType.Chat, true).getAllMsgCount());
        AccountManager.reconnectIm();
        assertEquals(2, EMClient.getInstance().chatManager().getConversation(peer.replace("-", ""), EMConversation.EMConversationType.Chat, false).getAllMsgCount());
    }
}
