/*
 * Opens MyTopicActivity directly and checks what it lists. With no extras, it shows a post that
 * the session's user published over HTTP beforehand; with a user id and a name, it shows that
 * user's titled list and the empty text. The FinanceSession created before each test provides the
 * server and is closed after, while the AppLauncher here is a separate object.
 */
package com.peldator.main.my;

import android.content.Intent;

import com.peldator.AppLauncher;
import com.peldator.http.ApiConfig;
import com.peldator.main.finance.FinanceSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 26's topics list (MyTopicActivity): the session user's own posts, or another user's. */
@RunWith(RobolectricTestRunner.class)
public class MyTopicTest {
    private FinanceSession session;
    private final AppLauncher app = new AppLauncher();

    @Before
    public void start() throws Exception {
        session = new FinanceSession();
        app.launch();
        app.tap("跳过");
        app.tap("关闭");
    }

    @After
    public void close() {
        session.close();
    }

    private void open(Intent intent) throws Exception {
        // setClass only sets the target and keeps the caller's extras, so the same helper serves
        // both tests.
        app.current().startActivity(intent.setClass(app.current(), MyTopicActivity.class));
        app.settle();
        app.settle();
    }

    @Test
    public void listsTheUsersOwnPosts() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(session.server.baseUrl() + "/rest/forum/articles2").openConnection();
        c.setRequestMethod("POST");
        // The post is sent with the token held in ApiConfig under the DYB scheme.
        c.setRequestProperty("Authorization", "DYB " + ApiConfig.accessToken);
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write("{\"title\":\"我的第一帖\",\"content\":\"第一帖的内容，写满十个字\",\"plateType\":\"交流\"}".getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response makes the request complete before the activity is opened.
        c.getInputStream().close();
        open(new Intent());
        assertTrue(app.texts().toString(), app.texts().contains("我的第一帖"));
        assertFalse(app.texts().contains("暂无帖子"));
    }

    @Test
    public void anotherUserWithoutPostsShowsTheEmptyText() throws Exception {
        // UserId and UserName select another user's list, and the title is built from the name.
        open(new Intent().putExtra("UserId", "someone-else").putExtra("UserName", "张三"));
        assertTrue(app.texts().toString(), app.texts().contains("张三的帖子"));
        assertTrue(app.texts().contains("暂无帖子"));
    }
}
