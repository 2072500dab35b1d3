/*
 * Checks three forum behaviours under Robolectric. ArticlePublishTask runs synchronously and
 * leaves its outcome in the article's upload state. EmotionInputDetector toggles an emoji panel
 * and a plugin panel and closes them on back. PhotoPickerActivity refuses a pick beyond its max
 * count. The publish test opens a FinanceSession first, because its constructor starts the server
 * and logs a user in. The picker test fills a media provider from ForumJobsTest.Photos before the
 * activity starts, then pumps the main looper until the grid shows rows.
 */
package com.peldator.main.dyb;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.peldator.R;
import com.peldator.http.ApiConfig;
import com.peldator.http.pojo.bbs.PublishArticle;
import com.peldator.main.bbs.ForumJobsTest;
import com.peldator.main.dyb.photoPicker.PhotoPickerActivity;
import com.peldator.main.finance.FinanceSession;
import com.peldator.service.ArticlePublishTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the forum jobs rest on: the publish outcomes, the input panels, the photo limit.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumRulesTest {

    /**
     * Builds an article whose only varying part is the content, so each publish case differs only
     * in that text. The image list is set to an empty list rather than left null.
     */
    private static PublishArticle article(String content) {
        PublishArticle article = new PublishArticle();
        article.title = "标题";
        article.content = content;
        article.plateType = "交流";
        article.imgs = Collections.emptyList();
        return article;
    }

    @Test
    public void publishOutcomesFollowTheServerAnswer() throws Exception {
        FinanceSession session = new FinanceSession();
        try {
            // Non-empty content is accepted. The completed state must come with a non-null article
            // id and a positive scoreDelta.
            PublishArticle done = article("一篇写满十个字的帖子内容");
            new ArticlePublishTask(RuntimeEnvironment.getApplication(), done).run();
            assertEquals(PublishArticle.STATE_UPLOAD_COMPLETED, done.getUploadState());
            assertTrue(done.articleId != null && done.scoreDelta > 0);

            // Empty content ends in the plain error state, not the relogin one.
            PublishArticle empty = article("");
            new ArticlePublishTask(RuntimeEnvironment.getApplication(), empty).run();
            assertEquals(PublishArticle.STATE_UPLOAD_ERROR, empty.getUploadState());

            // Overwriting the static access token makes the next request carry a token the server
            // does not know. The task then reports the relogin state and writes the message into
            // the article's content field.
            ApiConfig.accessToken = "unknown";
            PublishArticle stale = article("一篇写满十个字的帖子内容");
            new ArticlePublishTask(RuntimeEnvironment.getApplication(), stale).run();
            assertEquals(PublishArticle.STATE_UPLOAD_ERROR_RELOGIN, stale.getUploadState());
            assertEquals("登录已失效", stale.content);
        } finally {
            session.close();
        }
    }

    @Test
    public void panelsTakeTurnsAndBackClosesThem() {
        // A bare Activity hosts the views, so only the detector's wiring is under test, not a real
        // screen layout.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        View content = new View(activity);
        EditText edit = new EditText(activity);
        View emoji = new View(activity);
        View plugin = new View(activity);
        View emojiButton = new View(activity);
        View pluginButton = new View(activity);
        for (View v : new View[]{content, edit, emoji, plugin, emojiButton, pluginButton}) {
            root.addView(v, new LinearLayout.LayoutParams(100, 100));
        }
        // Both panels start hidden, so the first click on the emoji button is what shows the emoji
        // panel.
        emoji.setVisibility(View.GONE);
        plugin.setVisibility(View.GONE);
        activity.setContentView(root);
        // init comes last in the chain, after every panel, both buttons and the edit text have
        // been handed to the builder.
        EmotionInputDetector detector = EmotionInputDetector.from(activity).setEmojiPanel(emoji).setContentView(content)
                .setEditText(edit).setEmojiButton(emojiButton).setPluginPanel(plugin).bindPluginButton(pluginButton).init();

        emojiButton.performClick();
        assertEquals(View.VISIBLE, emoji.getVisibility());
        // Opening the plugin panel hides the emoji panel, so at most one panel is visible at a
        // time.
        pluginButton.performClick();
        assertEquals(View.GONE, emoji.getVisibility());
        assertEquals(View.VISIBLE, plugin.getVisibility());
        // The first back press closes the open panel and returns true. With nothing open, the
        // second returns false, so back is left to the caller.
        assertTrue(detector.onBackPressed());
        assertEquals(View.GONE, plugin.getVisibility());
        assertFalse(detector.onBackPressed());
    }

    @Test
    public void pickerKeepsToTheMaximum() throws Exception {
        // The provider class from ForumJobsTest serves this one photo path, registered under the
        // authority "media".
        ForumJobsTest.Photos.path = "/sdcard/DCIM/Camera/a.jpg";
        Robolectric.buildContentProvider(ForumJobsTest.Photos.class).create("media");
        // max_num 1 with one path already in select_list means the selection is full before any
        // tap. select_mode 1 is passed as it stands.
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, new Intent()
                .putExtra("select_mode", 1).putExtra("max_num", 1)
                .putStringArrayListExtra("select_list", new java.util.ArrayList<>(Collections.singletonList("/sdcard/old.jpg"))))
                .setup().get();
        // Photos load off the main thread. Up to 20 rounds of a 50 ms real sleep plus a main
        // looper drain (about one second) end as soon as the grid has a child.
        for (int i = 0; i < 20 && ((GridView) picker.findViewById(R.id.photo_picker_grid)).getChildCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        ((GridView) picker.findViewById(R.id.photo_picker_grid)).getChildAt(0).performClick();
        // Tapping a new photo when the selection is full shows the capacity toast instead of
        // adding the photo.
        assertEquals(picker.getString(R.string.msg_maxi_capacity), ShadowToast.getTextOfLatestToast());
        // Committing returns the selection under picker_result, still holding only the old path,
        // so the refused tap changed nothing.
        picker.findViewById(R.id.photo_picker_commit).performClick();
        assertEquals(Collections.singletonList("/sdcard/old.jpg"),
                org.robolectric.Shadows.shadowOf(picker).getResultIntent().getStringArrayListExtra("picker_result"));
    }
}
