// Stand-in for the Hyphenate IM SDK, which no registry serves and whose server cannot be had: the messages between the current user and one peer, oldest first.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
	public enum EMConversationType {
		Chat
	}

	private final String userName;
	private final List<EMMessage> messages = new ArrayList<EMMessage>();

	EMConversation(String userName) {
		this.userName = userName;
	}

	/** The peer's user name. */
	public String getUserName() {
		return userName;
	}

	public void insertMessage(EMMessage message) {
		messages.add(message);
	}

	public List<EMMessage> getAllMessages() {
		return new ArrayList<EMMessage>(messages);
	}

	public int getAllMsgCount() {
		return messages.size();
	}

	public EMMessage getLastMessage() {
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	public int getUnreadMsgCount() {
		int count = 0;
		for (EMMessage m : messages)
			if (m.isUnread())
				count++;
		return count;
	}

	public void markAllMessagesAsRead() {
		for (EMMessage m : messages)
			m.setUnread(false);
	}

	/** Up to pageSize messages just older than the one with startMsgId, or the newest when it is null. */
	public List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
		// Reads the in-memory list, not a database, so no page outlives the process; the SDK loads
		// these pages from its local database.
		int end = messages.size();
		for (int i = 0; i < messages.size(); i++)
			if (messages.get(i).getMsgId().equals(startMsgId))
				end = i;
		return new ArrayList<EMMessage>(messages.subList(Math.max(0, end - pageSize), end));
	}
}
