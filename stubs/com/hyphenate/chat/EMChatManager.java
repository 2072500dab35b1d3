// Stand-in for the Hyphenate IM SDK, which no registry serves and whose server cannot be had: the message store. Each user has a conversation per peer; a
// sent message goes into the sender's conversation and, unless the peer blacklisted the sender,
// into the peer's, and the listeners registered while the peer was logged in receive it. A client
// logged in as nobody can't send: its message fails and goes nowhere.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {
	private static final Map<String, Map<String, EMConversation>> conversations = new HashMap<String, Map<String, EMConversation>>();
	private static final Map<EMMessageListener, String> listeners = new LinkedHashMap<EMMessageListener, String>();

	private static EMConversation conversation(String owner, String peer, boolean create) {
		Map<String, EMConversation> map = conversations.get(owner);
		if (map == null)
			conversations.put(owner, map = new LinkedHashMap<String, EMConversation>());
		if (map.get(peer) == null && create)
			map.put(peer, new EMConversation(peer));
		return map.get(peer);
	}

	/**
	 * The status is final before this returns and listeners run on the caller's thread. In the
	 * Hyphenate SDK, sending runs in the background and the status is reported later.
	 */
	public void sendMessage(EMMessage message) {
		if (EMClient.getInstance().getCurrentUser() == null) {
			message.setStatus(EMMessage.Status.FAIL);
			return;
		}
		conversation(message.getFrom(), message.getTo(), true).insertMessage(message);
		if (EMContactManager.blackListOf(message.getTo()).contains(message.getFrom())) {
			message.setStatus(EMMessage.Status.FAIL);
			return;
		}
		message.setStatus(EMMessage.Status.SUCCESS);
		EMMessage received = message.receivedCopy();
		conversation(message.getTo(), message.getFrom(), true).insertMessage(received);
		for (Map.Entry<EMMessageListener, String> e : new LinkedHashMap<EMMessageListener, String>(listeners).entrySet())
			if (message.getTo().equals(e.getValue()))
				e.getKey().onMessageReceived(Collections.singletonList(received));
	}

	/** Registers the listener for the user logged in now. */
	public void addMessageListener(EMMessageListener listener) {
		listeners.put(listener, EMClient.getInstance().getCurrentUser());
	}

	public void removeMessageListener(EMMessageListener listener) {
		listeners.remove(listener);
	}

	public EMConversation getConversation(String username, EMConversation.EMConversationType type, boolean createIfNotExists) {
		// The type is ignored and conversations are keyed by peer alone, unlike the Hyphenate SDK,
		// which uses the type to tell chats from group and chat room conversations.
		return conversation(EMClient.getInstance().getCurrentUser(), username, createIfNotExists);
	}

	public Map<String, EMConversation> getAllConversations() {
		Map<String, EMConversation> map = conversations.get(EMClient.getInstance().getCurrentUser());
		return map == null ? new HashMap<String, EMConversation>() : new LinkedHashMap<String, EMConversation>(map);
	}

	// The conversations are in memory already.
	public void loadAllConversations() {
	}

	public boolean deleteConversation(String username, boolean deleteMessages) {
		Map<String, EMConversation> map = conversations.get(EMClient.getInstance().getCurrentUser());
		return map != null && map.remove(username) != null;
	}
}
