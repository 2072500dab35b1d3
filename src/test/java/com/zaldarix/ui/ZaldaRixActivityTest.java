package com.zaldarix.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import com.cyvelix.HelpDeskServer;
import com.cyvelix.manager.Kf5Launcher;
import com.cyvelix.manager.SdkConfig;
import com.cyvelix.utils.ChatUserHelper;
import com.cyvelix.utils.ResourceHelper;
import com.google.gson.JsonPrimitive;
import com.peldator.AppLauncher;
import com.zaldarix.config.ParamsConfig;
import com.zaldarix.config.UserParams;
import com.zaldarix.model.ChatMessageRecord;
import com.zaldarix.model.MessageType;
import com.zaldarix.model.StatusResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 38: after the app's help-desk sign-in (the "my" tab's feedback row), the chat binds
 * MessageService and is given an agent over the socket; a text and an album picture are confirmed by
 * the server, and both are in the history when the chat opens again; a picture picked under 更多's 文件
 * is confirmed too, and a picked document shows by name and size. Nothing in the app starts the chat:
 * the SDK's own launcher does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZaldaRixActivityTest {
    private final AppLauncher app = new AppLauncher();

    @After
    public void stop() {
        app.stop();
        ParamsConfig.setChatParamsConfig(null);
        System.clearProperty("robolectric.bindRealServices");
    }

    private ZaldaRixActivity openChat() throws Exception {
        Kf5Launcher.INSTANCE.startZaldaRixActivity(app.current());
        app.settle();
        final TextView agentName = (TextView) app.current().findViewById(ResourceHelper.getViewId("textview_agent_name"));
        HelpDeskServer.waitFor(() -> "客服小贝".equals(agentName.getText().toString()));
        return (ZaldaRixActivity) app.current();
    }

    @Test
    public void textAndPictureAreDeliveredAndKept() throws Exception {
        System.setProperty("robolectric.bindRealServices", "true");
        HelpDeskServer.open(app);
        ZaldaRixActivity chat = openChat();
        app.type("请输入消息", "你好");
        chat.sendLabel.performClick();
        final ChatMessageRecord text = (ChatMessageRecord) chat.messages.get(chat.messages.size() - 1);

        chat.findViewById(ResourceHelper.getViewId("chat_by_others")).performClick();
        app.settle();
        app.view("相册").performClick();
        File picture = new File(chat.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity.IntentForResult album = shadowOf(chat).getNextStartedActivityForResult();
        shadowOf(chat).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        final ChatMessageRecord image = (ChatMessageRecord) chat.messages.get(chat.messages.size() - 1);
        HelpDeskServer.waitFor(() -> text.getStatus() == 0 && image.getStatus() == 0);
        assertEquals("你好", text.getMessage());
        assertEquals(MessageType.IMAGE, image.getMessageType());

        // the panel stays open under the picked picture; a picture picked as a file goes to the agent too
        app.tap("文件");
        File scan = new File(chat.getCacheDir(), "scan.png");
        picture.renameTo(scan);
        Intent picker = app.outside.get(app.outside.size() - 1);
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(scan)));
        final ChatMessageRecord file = (ChatMessageRecord) chat.messages.get(chat.messages.size() - 1);
        HelpDeskServer.waitFor(() -> file.getStatus() == 0);

        // a picked document shows in its row by name and size
        app.tap("文件");
        File notes = new File(chat.getCacheDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(notes)) {
            out.write("hello".getBytes());
        }
        shadowOf(chat).receiveResult(app.outside.get(app.outside.size() - 1), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notes)));
        app.settle();
        app.view("notes.txt");
        app.view("5 B");

        // user params that the host sets once the visitor ids are kept reach the server when the chat opens again
        UserParams params = new UserParams();
        params.setUserParams("{\"vip\":\"1\"}");
        ParamsConfig.setChatParamsConfig(params);
        chat.finish();
        app.settle();
        chat = openChat();
        SdkConfig account = ChatUserHelper.getSdkConfig(chat);
        assertEquals(new JsonPrimitive("{\"vip\":\"1\"}"), HelpDeskServer.server.endUser(account.getAppId(), account.getEmail()).get("metadata"));
        // the history, after its date divider and before the agent's new greeting
        assertEquals("你好", ((ChatMessageRecord) chat.messages.get(1)).getMessage());
        assertEquals(MessageType.IMAGE, ((ChatMessageRecord) chat.messages.get(2)).getMessageType());

        // a date divider made in the same millisecond as the text below it shares its tag; the reply confirms the text
        ChatMessageRecord divider = new ChatMessageRecord();
        divider.setType("date");
        divider.setValue("1");
        ChatMessageRecord pending = new ChatMessageRecord();
        pending.setType("chat.msg");
        pending.setValue("1");
        pending.setStatus(1);
        chat.messages.add(divider);
        chat.messages.add(pending);
        StatusResult reply = new StatusResult();
        reply.setStatus(1400);
        reply.setObject(pending);
        chat.onEventMainThread(reply);
        assertEquals(0, pending.getStatus());
    }
}
