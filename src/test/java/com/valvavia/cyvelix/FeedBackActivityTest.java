package com.valvavia.cyvelix;

import android.app.Activity;
import android.content.Intent;

import com.cyvelix.HelpDeskServer;
import com.cyvelix.manager.Kf5Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 37: a submitted feedback appears in the user's list, and its details show it as a reply.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Test
    public void submittedFeedbackIsListedWithItsReplies() throws Exception {
        Activity host = HelpDeskServer.init();
        Kf5Launcher.INSTANCE.startFeedBackActivity(host);
        final FeedBackActivity form = Robolectric.buildActivity(FeedBackActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        form.contentEdit.setText("记账页面打不开");
        HelpDeskServer.waitFor(() -> form.submitButton.isEnabled());
        form.submitButton.performClick();
        HelpDeskServer.waitFor(form::isFinishing);

        Kf5Launcher.INSTANCE.startFeedBackListActivity(host);
        final LookFeedBackActivity list = Robolectric.buildActivity(LookFeedBackActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        HelpDeskServer.waitFor(() -> list.feedBackList.size() == 1);
        shadowOf(list.listView).performItemClick(1);
        Intent details = shadowOf(list).getNextStartedActivity();
        final FeedBackDetailsActivity detail = Robolectric.buildActivity(FeedBackDetailsActivity.class, details).setup().get();
        HelpDeskServer.waitFor(() -> detail.items.size() == 1);
        assertEquals("记账页面打不开", detail.items.get(0).getContent());
    }
}
