/*
 * Drives the help-desk feedback screens through AppLauncher against HelpDeskServer's test server,
 * with the album pick answered by a PNG written into the cache. Sending is asynchronous, so each
 * server-driven change is awaited with HelpDeskServer.waitFor on a condition over the activity's
 * state. The test ends by stopping the server to force a failed send, then starts a new one on the
 * same port.
 */
package com.valvavia.cyvelix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.cyvelix.HelpDeskServer;
import com.cyvelix.model.SendStatus;
import com.cyvelix.model.json.ModelJsonParser;
import com.cyvelix.utils.ResourceHelper;
import com.peldator.AppLauncher;
import com.peldator.main.my.MyTest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 37: from the help centre, a feedback with a picture from the album is submitted; it appears in
 * "my feedback", its details show it with the picture, and a reply is sent there.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own launcher, which stop
     * ends.
     */
    private final AppLauncher app = new AppLauncher();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void feedbackWithAPictureIsListedAndAnswered() throws Exception {
        HelpDeskServer.open(app);
        app.tap("提交反馈");
        // Kept final so the lambda passed to waitFor can read it.
        final FeedBackActivity form = (FeedBackActivity) app.current();
        app.type("请输入反馈内容", "记账页面打不开");
        form.findViewById(ResourceHelper.getViewId("feed_back_choice_img")).performClick();
        // "相册" starts an activity for a result; the test answers that request below instead of
        // opening a real album.
        app.view("相册").performClick();
        File picture = new File(form.getCacheDir(), "screen.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8 × 8 PNG in the form's cache gives the pick a real file behind its URI.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity.IntentForResult album = shadowOf(form).getNextStartedActivityForResult();
        // Returns RESULT_OK with the file URI, as an album would, to the request just started.
        shadowOf(form).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        app.tap("提交");
        // The form finishes once submitting is done, so this waits for the upload.
        HelpDeskServer.waitFor(form::isFinishing);
        app.settle();

        app.tap("我的反馈");
        // The texts on screen are the failure message, so a failed check shows what was on screen.
        assertTrue(app.texts().toString(), app.texts().contains("待处理"));
        MyTest.row(app, "Peldator");
        final FeedBackDetailsActivity detail = (FeedBackDetailsActivity) app.current();
        // The details load asynchronously; the wait ends once exactly the submitted feedback is
        // listed.
        HelpDeskServer.waitFor(() -> detail.items != null && detail.items.size() == 1);
        assertEquals("记账页面打不开", detail.items.get(0).getContent());
        assertEquals("游客", detail.items.get(0).getAuthorName());
        assertEquals("screen.png", detail.items.get(0).getAttachments().get(0).getName());
        // a comment that comes without an attachments entry is read too
        assertEquals("好的", ModelJsonParser.parseComment(new JSONObject("{\"content\":\"好的\"}")).getContent());
        app.type("请输入回复内容", "还是打不开");
        app.tap("发送");
        // The reply becomes the second item and counts as sent once its status is SUCCESS.
        HelpDeskServer.waitFor(() -> detail.items.get(1).getMessageStatus() == SendStatus.SUCCESS);

        // a reply with a picture whose name has no extension is listed too
        detail.chooseImageButton.performClick();
        detail.findViewById(ResourceHelper.getViewId("activity_feed_back_select_img")).performClick();
        app.view("相册").performClick();
        File plain = new File(detail.getCacheDir(), "screen");
        // Renaming the same file drops its extension; asserting the result stops the test if the
        // rename fails.
        assertTrue(picture.renameTo(plain));
        ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(plain)));
        detail.findViewById(ResourceHelper.getViewId("activity_feed_back_back_img")).performClick();
        app.type("请输入回复内容", "附上截图");
        app.tap("发送");
        // The picture reply is the third item and must also reach SUCCESS.
        HelpDeskServer.waitFor(() -> detail.items.size() == 3 && detail.items.get(2).getMessageStatus() == SendStatus.SUCCESS);
        app.settle();

        // with the server gone the reply is marked failed, so that it can be sent again
        int port = URI.create(HelpDeskServer.server.baseUrl()).getPort();
        HelpDeskServer.server.stop();
        app.type("请输入回复内容", "网络断了");
        app.tap("发送");
        // With no server listening, the fourth item must end as FAILED instead of staying pending.
        HelpDeskServer.waitFor(() -> detail.items.size() == 4 && detail.items.get(3).getMessageStatus() == SendStatus.FAILED);
        // Puts a running server back into the shared field for later uses.
        HelpDeskServer.server = ApiServer.start(port);
    }
}
