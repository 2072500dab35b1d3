/*
 * Fills a freshly reset chat database with 25 text records, changes the status of one record by
 * tag and deletes another, then pages through the history. Successive loadAll calls return
 * successive pages: the newest 20, then the remaining 4, then an empty list.
 */
package com.zaldarix.db;

import android.content.Context;

import com.zaldarix.model.ChatMessageRecord;
import com.zaldarix.model.MessageType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The chat history that the message list pages through: newest first, 20 a page, found by tag.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatDatabaseTest {

    @Test
    public void pagesNewestFirstAndUpdatesByTag() {
        Context context = RuntimeEnvironment.getApplication();
        // Reset before open, so records left by earlier tests cannot shift the page counts.
        ChatDatabase.reset(context);
        ChatDatabase.open(context);
        for (int i = 1; i <= 25; i++) {
            ChatMessageRecord record = new ChatMessageRecord();
            record.setId(i);
            record.setValue("tag" + i);
            record.setMessage("m" + i);
            record.setType("chat.msg");
            record.setMessageType(MessageType.TEXT);
            record.setStatus(1);
            ChatDatabase.saveMessage(context, record);
        }
        // tag25 is the newest record, and its status becomes -1.
        ChatDatabase.updateStatus(context, "tag25", -1);
        ChatDatabase.deleteByTag(context, "tag24");

        List<ChatMessageRecord> page = ChatDatabase.loadAll(context);
        assertEquals(20, page.size());
        assertEquals("m25", page.get(0).getMessage());
        assertEquals(-1, page.get(0).getStatus());
        // m24 was deleted, so m23 follows m25: 25 saved minus 1 deleted leaves 24, paged as 20 and
        // then 4.
        assertEquals("m23", page.get(1).getMessage());
        assertEquals(4, ChatDatabase.loadAll(context).size());
        assertTrue(ChatDatabase.loadAll(context).isEmpty());
        // exists looks records up by id: id 3 is still stored, while id 24 went with tag24.
        assertTrue(ChatDatabase.exists(context, 3));
        assertFalse(ChatDatabase.exists(context, 24));
    }
}
