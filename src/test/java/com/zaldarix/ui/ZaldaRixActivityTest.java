package com.zaldarix.ui;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvelix.HelpDeskServer;
import com.cyvelix.manager.Kf5Launcher;
import com.cyvelix.utils.ResourceHelper;
import com.zaldarix.model.ChatMessageRecord;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 38: the chat gets a visitor, binds MessageService, is given an agent over the socket, and a
 * sent text is confirmed by the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ZaldaRixActivityTest {

    @After
    public void unbindRealServices() {
        System.clearProperty("robolectric.bindRealServices");
    }

    @Test
    public void agentIsAssignedAndTextIsDelivered() throws Exception {
        System.setProperty("robolectric.bindRealServices", "true");
        Activity host = HelpDeskServer.init();
        Kf5Launcher.INSTANCE.startZaldaRixActivity(host);
        final ZaldaRixActivity chat = Robolectric.buildActivity(ZaldaRixActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        final TextView agentName = (TextView) chat.findViewById(ResourceHelper.getViewId("textview_agent_name"));
        HelpDeskServer.waitFor(() -> "客服小贝".equals(agentName.getText().toString()));
        ((EditText) chat.findViewById(ResourceHelper.getViewId("chat_with_text"))).setText("你好");
        chat.sendLabel.performClick();
        final ChatMessageRecord sent = (ChatMessageRecord) chat.messages.get(chat.messages.size() - 1);
        HelpDeskServer.waitFor(() -> sent.getStatus() == 0);
        assertEquals("你好", sent.getMessage());
    }
}
