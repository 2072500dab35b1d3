/*
 * Covers the my tab's daily sign-in, the about page's group link and update download, the avatar
 * upload and rename, and the cache size shown in settings and its clearing. Each test runs against
 * a local server that is started before launch and stopped after. The class also holds static
 * helpers that other tests reuse: login registers a user, openMessages clicks the tab's message
 * icon, and row clicks a list row found by its text. Native graphics mode lets views be drawn into
 * bitmaps so their real pixel colours can be read.
 */
package com.peldator.main.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;

import com.peldator.AppLauncher;
import com.peldator.R;
import com.peldator.http.a.UserStore;
import com.peldator.login.RegisterTest;
import com.peldator.service.DownloadService;
import com.peldator.util.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 31 and 33 from the "my" tab: daily sign-in, settings, about, the update download, and user info with the avatar. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyTest {
    private final AppLauncher app = new AppLauncher();

    @Before
    public void start() throws Exception {
        app.startServer();
        app.launch();
        app.tap("跳过");
        app.tap("关闭");
    }

    @After
    public void stop() {
        app.stop();
    }

    /** Registers a new user through the login screen, which leaves it logged in. */
    public static void login(AppLauncher app, String phone) throws Exception {
        // Each caller in these tests passes its own phone number, and the password is always
        // secret1.
        RegisterTest.register(app, phone, "secret1");
    }

    /** The envelope icon of the "my" tab. */
    public static void openMessages(AppLauncher app) throws Exception {
        ((MyFragment) ((FragmentActivity) app.current()).getSupportFragmentManager().findFragmentByTag("我的")).binding.messagesIcon.performClick();
        // settle follows the direct click, as it does after every click here that doesn't go
        // through app.tap.
        app.settle();
    }

    /** Clicks the list row that shows this text. */
    public static void row(AppLauncher app, String text) throws Exception {
        View v = app.view(text);
        // Climbs from the text's view to the direct child of its nearest AbsListView ancestor; the
        // loop has no other exit, so the text must sit inside a list.
        while (!(v.getParent() instanceof AbsListView)) {
            v = (View) v.getParent();
        }
        AbsListView list = (AbsListView) v.getParent();
        // getPositionForView maps that child to its adapter position, and performItemClick then
        // runs the list's item listener with that position and its id.
        int position = list.getPositionForView(v);
        list.performItemClick(v, position, list.getItemIdAtPosition(position));
        app.settle();
    }

    @Test
    public void signingInOnceADayEarnsPoints() throws Exception {
        login(app, "13800000011");
        app.tap("我的");
        app.tap("签到");
        // Passing the texts as the message shows the whole screen when the assert fails.
        assertTrue(app.texts().toString(), app.texts().contains("签到成功"));
        assertTrue(app.texts().contains("已连续签到1天"));
        app.current().onBackPressed();
        app.settle();
        app.tap("签到");
        // A second sign-in on the same day shows no success text.
        assertFalse(app.texts().contains("签到成功"));
        // The total is the text right after the 总积分 label; the single sign-in above gives 5.
        assertEquals("5", app.texts().get(app.texts().indexOf("总积分") + 1));
    }

    @Test
    public void aboutJoinsTheGroupAndDownloadsTheNewVersion() throws Exception {
        app.tap("我的");
        app.tap("设置");
        app.tap("关于我们");
        app.tap("加入QQ群");
        // app.outside is read as a list of intents; its last entry must carry the mqqopensdkapi
        // scheme.
        assertEquals("mqqopensdkapi", app.outside.get(app.outside.size() - 1).getData().getScheme());
        app.tap("检查更新");
        assertTrue(app.texts().toString(), app.texts().contains("发现新版本 4.3.2"));
        app.tap("立即更新");
        Intent download = shadowOf(app.current().getApplication()).getNextStartedService();
        // Started services are drained in order until the DownloadService intent turns up; null
        // means none was started and fails the assert below.
        while (download != null && !DownloadService.class.getName().equals(download.getComponent().getClassName())) {
            download = shadowOf(app.current().getApplication()).getNextStartedService();
        }
        assertNotNull(download);
        // Robolectric doesn't run started services, so the service is built from the captured
        // intent and its work runs here, on the test thread.
        Robolectric.buildIntentService(DownloadService.class, download).create().handleIntent();
        assertTrue(new File(app.current().getCacheDir(), "update.apk").length() > 0);
        Intent install = shadowOf(app.current().getApplication()).getNextStartedActivity();
        // The finished download starts an activity typed with the APK MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void userInfoUploadsTheAvatarAndRenames() throws Exception {
        login(app, "13800000081");
        app.tap("我的");
        app.tap("个人主页");
        app.tap("编辑资料");
        // An 8 × 8 solid red PNG is written to the cache; its file Uri is what the picker result
        // below returns.
        File picked = new File(app.current().getCacheDir(), "head.png");
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        app.current().findViewById(R.id.userinfo_head).performClick();
        Intent pick = shadowOf(app.current()).getNextStartedActivityForResult().intent;
        // The picker's result is delivered with the file's Uri, and the screen goes on to upload
        // that file.
        shadowOf(app.current()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        app.settle();
        assertTrue(app.texts().contains("toast: 上传头像成功"));
        // The stored avatar URL must point at the local server, which shows the upload reached it.
        assertTrue(UserStore.getCurrentUser().headportrait.startsWith(app.server.baseUrl()));
        // type finds the field by its current text, the user's nickname.
        app.type(UserStore.getCurrentUser().nickname, "新昵称");
        app.tap("保存");
        app.current().onBackPressed();
        app.settle();
        assertTrue(app.texts().contains("新昵称"));
        // The 我的 tab draws the avatar that it loads back from the server.
        app.back();
        View avatar = ((MyFragment) ((FragmentActivity) app.current()).getSupportFragmentManager().findFragmentByTag("我的")).binding.avatarImage;
        // The avatar view is drawn into a bitmap of its own size; a pure red centre pixel shows
        // the uploaded image was loaded back and drawn.
        Bitmap drawn = Bitmap.createBitmap(avatar.getWidth(), avatar.getHeight(), Bitmap.Config.ARGB_8888);
        avatar.draw(new Canvas(drawn));
        assertEquals(Color.RED, drawn.getPixel(avatar.getWidth() / 2, avatar.getHeight() / 2));
    }

    @Test
    public void settingsShowTheCacheSizeAndClearTheCache() throws Exception {
        File cached = new File(FileUtils.getExternalCachePath(), "page.html");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 64 × 1024 = 65536 bytes is 64.00KB; the pattern below accepts 64.00KB up to 69.99KB,
            // which leaves room for other cached files.
            out.write(new byte[64 * 1024]);
        }
        app.tap("我的");
        app.tap("设置");
        String size = app.texts().get(app.texts().indexOf("清理缓存") + 1);
        assertTrue(size, size.matches("6[4-9]\\.\\d\\dKB"));
        app.tap("清理缓存");
        assertFalse(cached.exists());
        // After clearing, the text right after 清理缓存 reads 0.00KB.
        assertEquals("0.00KB", app.texts().get(app.texts().indexOf("清理缓存") + 1));
    }
}
