/*
 * Tests the message centre for a logged-in user. Events are created on the API server by plain
 * HTTP calls, mostly made as a second user who registers, logs in and follows this one. The test
 * then makes MessageCenter refetch its counts and opens the messages screen from "我的", where rows
 * are read by their position after a section title. Other tests deliver a chat message through the
 * chat SDK on its own thread, broadcast a push notification that was opened, delete a system
 * message and check that it stays deleted, and turn off a setting stored through AppSettings.
 */
package com.peldator.main.tools;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;

import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.peldator.AppLauncher;
import com.peldator.account.AccountManager;
import com.peldator.http.a.UserStore;
import com.peldator.main.MainTabActivity;
import com.peldator.main.bbs.BBSArticleActivity;
import com.peldator.R;
import com.peldator.main.faxian.MessageSettingActivity;
import com.peldator.main.my.AppSettings;
import com.peldator.main.my.MyTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Scanner;

import cn.jpush.android.api.JPushInterface;
import cn.smssdk.SMSSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 28 and 33: the message centre with its unread counts and its settings, and a push that opens system messages. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private final AppLauncher app = new AppLauncher();

    @Before
    public void start() throws Exception {
        app.startServer();
        app.launch();
        app.tap("跳过");
        app.tap("关闭");
        MyTest.login(app, "13800000021");
    }

    @After
    public void stop() {
        app.stop();
    }

    /** Another user, on another phone, registers, logs in and follows the user of this app. */
    private String followedByAnotherUser() throws Exception {
        // The second user goes through the same steps as a real sign-up: validation, an SMS code,
        // then register with the server's code.
        call("GET", "account/validation?p=13900000021", null, null);
        SMSSDK.getVerificationCode("86", "13900000021");
        String login = "{\"phoneno\":\"13900000021\",\"password\":\"secret2\"}";
        // The login JSON has only one closing brace, so replace inserts validCode once, giving
        // {"phoneno":...,"password":"secret2","validCode":"<code>"}; the same JSON without it is
        // then used to log in.
        call("POST", "account/register", null, login.replace("}", ",\"validCode\":\"" + app.server.validationCode("13900000021") + "\"}"));
        String token = new JsonParser().parse(call("POST", "account/login", null, login)).getAsJsonObject()
                .getAsJsonObject("user").get("token").getAsString();
        // The follow is sent with the second user's token and targets the logged-in user's id; an
        // empty JSON object is the body.
        call("POST", "userInfo/follows/" + UserStore.getCurrentUser().userid, token, "{}");
        // The token is returned so later calls can act as the same second user.
        return token;
    }

    /**
     * Sends one request to /rest/<path>. A null token sends no Authorization header and a null
     * body writes nothing. It returns the whole response body, and HttpURLConnection throws on a
     * 4xx or 5xx status, which fails the test.
     */
    private String call(String method, String path, String token, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(app.server.baseUrl() + "/rest/" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            c.setRequestProperty("Authorization", "DYB " + token);
        }
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
        }
        return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void aNewFanShowsInTheMessageCentreAndOpensTheFans() throws Exception {
        followedByAnotherUser();
        // The counts are fetched after the server changes, and settle lets the result arrive
        // before the count is read.
        MessageCenter.getInstance().fetchMessageCount();
        app.settle();
        assertEquals(1, MessageCenter.getInstance().getTotalUnreadCount());
        app.tap("我的");
        MyTest.openMessages(app);
        assertTrue(app.current() instanceof MessageActivity);
        // Opening the messages screen clears the unread total from 1 to 0.
        assertEquals(0, MessageCenter.getInstance().getTotalUnreadCount());
        List<String> texts = app.texts();
        // In each section the summary sits two texts after the title and its count three after,
        // e.g. "我的粉丝", x, "…关注了你", "1".
        assertEquals("1", texts.get(texts.indexOf("我的粉丝") + 3));
        assertTrue(texts.get(texts.indexOf("我的粉丝") + 2).endsWith("关注了你"));
    }

    @Test
    public void aChatMessageArrivingWhileTheMessageCentreIsOpenShowsInIt() throws Exception {
        // Connects the chat client for the logged-in user before the screen is opened.
        AccountManager.reconnectIm();
        app.tap("我的");
        MyTest.openMessages(app);
        // The message is addressed to the current chat user and set to come from 0002, with a
        // nickname the screen is expected to show.
        EMMessage chat = EMMessage.createTxtSendMessage("在吗", EMClient.getInstance().getCurrentUser());
        chat.setFrom("0002");
        chat.setAttribute("nickName", "用户0002");
        // The chat SDK calls its listeners on its own thread.
        Thread sdk = new Thread(() -> EMClient.getInstance().chatManager().sendMessage(chat));
        sdk.start();
        // join waits for the SDK thread, and settle then runs the UI work that its listeners
        // posted.
        sdk.join();
        app.settle();
        assertTrue(app.texts().toString(), app.texts().contains("用户0002"));
        // The chat store is static, so the conversation would reach the next test's same user.
        EMClient.getInstance().chatManager().deleteConversation("0002", true);
    }

    @Test
    public void aCommentOnMyPostShowsItsTextInTheMessageCentreAndOpensThePostAtIt() throws Exception {
        String token = followedByAnotherUser();
        String post = new JsonParser().parse(call("POST", "forum/articles2", UserStore.getCurrentUser().token,
                "{\"title\":\"我的第一帖\",\"content\":\"我的第一帖的内容，写满十个字\",\"plateType\":\"交流\"}"))
                .getAsJsonObject().getAsJsonArray("articles").get(0).getAsJsonObject().get("id").getAsString();
        // Two comments come from the second user; the check below expects the row to end with the
        // second one.
        call("POST", "forum/articles/" + post + "/comments", token, "{\"content\":\"沙发\"}");
        call("POST", "forum/articles/" + post + "/comments", token, "{\"content\":\"写得很好\"}");
        MessageCenter.getInstance().fetchMessageCount();
        app.settle();
        app.tap("我的");
        MyTest.openMessages(app);
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.get(texts.indexOf("社区消息") + 2).endsWith(":写得很好"));
        app.tap("社区消息");
        app.tap("写得很好");
        // The post loads in steps, so settle is repeated until the second floor shows, up to 20
        // rounds, and stops early once it does.
        for (int i = 0; i < 20 && !app.texts().contains("2楼"); i++) {
            app.settle();
        }
        assertTrue(app.current() instanceof BBSArticleActivity);
        assertEquals(post, app.current().getIntent().getStringExtra("articleId"));
        // The post opens at the comment's floor, the second.
        assertTrue(app.texts().toString(), app.texts().contains("写得很好") && !app.texts().contains("1楼"));
    }

    @Test
    public void anOpenedPushNotificationShowsTheSystemMessagesAndADeletedOneStaysDeleted() throws Exception {
        // The server holds a system message for this user before the push arrives.
        app.server.systemMessage(UserStore.getCurrentUser().userid, "系统公告", "记账提醒升级了");
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        // The push's extra JSON routes the open to the system messages page.
        push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"page\",\"tar\":\"mg\",\"tid\":\"sys\"}");
        // setPackage makes the broadcast explicit to this app, so its receiver gets it.
        app.current().sendBroadcast(push.setPackage(app.current().getPackageName()));
        app.settle();
        assertTrue(app.current() instanceof SystemMessageActivity);
        assertTrue(app.texts().toString(), app.texts().contains("记账提醒升级了"));
        app.current().onBackPressed();
        app.settle();
        assertTrue(app.current() instanceof MainTabActivity);
        app.tap("我的");
        MyTest.openMessages(app);
        View row = app.view("系统消息");
        // The climb stops at the list's direct child, the row that takes the long click, whatever
        // depth the label sits at.
        while (!(row.getParent() instanceof AbsListView)) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        app.settle();
        app.tap("删除");
        assertFalse(app.texts().contains("系统消息"));
        app.back();
        // Reopening the screen shows that the deletion was kept and not just hidden on screen.
        MyTest.openMessages(app);
        assertFalse(app.texts().toString(), app.texts().contains("系统消息"));
    }

    @Test
    public void messageSettingsTurnOffTheRepaymentReminder() throws Exception {
        app.tap("我的");
        MyTest.openMessages(app);
        app.tap("消息设置");
        assertTrue(app.current() instanceof MessageSettingActivity);
        ((View) app.view("回款提醒").getParent()).findViewById(R.id.msg_set_item_title_status).performClick();
        // The default passed is true, so reading false proves that the click stored a value.
        assertEquals(false, AppSettings.loadSetting(app.current(), "message_due_to_remind", true));
    }
}
