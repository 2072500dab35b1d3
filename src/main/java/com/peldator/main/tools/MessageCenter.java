/*
 * Keeps one app-wide pair of counters, new server messages and unread chat messages, and
 * broadcasts their sum on the event bus whenever either changes. Server counts arrive through
 * fetchMessageCount and its callback. Chat counts come either from recounting the chat client's
 * conversations or from the inner listener adding each received batch. The listener only counts
 * while registered, so registerListener and unregisterListener must be called in pairs; both use
 * the same handler instance, which is what lets removal succeed.
 */
package com.peldator.main.tools;

import com.peldator.http.pojo.RefreshMessage;
import com.peldator.http.pojo.account.GetMessageResponse;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 消息中心：服务器新消息数与聊天未读数。数变了就发 RefreshMessage("REFRESH_MESSAGE")，主页“我的”标签刷新红点。
 */
public class MessageCenter {
	private static MessageCenter instance;
	/** 服务器拉到的新消息数 */
	int messageCount;
	/** 聊天未读消息数 */
	int chatUnreadCount;
	private final MessageHandler messageHandler = new MessageHandler();

	/**
	 * Lazily creates the single instance; synchronized so two threads cannot create two.
	 */
	public static synchronized MessageCenter getInstance() {
		if (instance == null)
			instance = new MessageCenter();
		return instance;
	}

	/**
	 * 获取消息数量：拉取服务器的新消息并存入本地
	 */
	public void fetchMessageCount() {
		// The reply goes to MessageCountCallback, which saves it and adds its unread messages to
		// messageCount.
		ApiStringRequest request = new ApiStringRequest(1, "https://api.app-server.example/rest/message/takeAll",
				new MessageCountCallback(this, GetMessageResponse.class));
		VolleyHelper.postWithToken(request);
	}

	/**
	 * 从聊天客户端读出未读数
	 */
	public void loadUnreadCountFromClient() {
		int count = 0;
		// Recounts from scratch across every conversation, so the result replaces the old chat
		// count instead of adding to it.
		for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values())
			count += conversation.getUnreadMsgCount();
		chatUnreadCount = count;
		notifyCountChanged();
	}

	public void registerListener() {
		EMClient.getInstance().chatManager().addMessageListener(messageHandler);
	}

	public void unregisterListener() {
		EMClient.getInstance().chatManager().removeMessageListener(messageHandler);
	}

	/**
	 * Zeroes both counters and still broadcasts, so listeners see a total of 0.
	 */
	public void resetUnreadCounts() {
		messageCount = 0;
		chatUnreadCount = 0;
		notifyCountChanged();
	}

	public int getTotalUnreadCount() {
		return messageCount + chatUnreadCount;
	}

	public MessageHandler getMessageHandler() {
		return messageHandler;
	}

	void notifyCountChanged() {
		// The event carries the total as text; for example, 2 server and 3 chat messages post "5".
		EventBus.getDefault().post(new RefreshMessage("REFRESH_MESSAGE", String.valueOf(getTotalUnreadCount())));
	}

	/**
	 * 收到聊天消息就加未读数；reset 在聊天页打开时按客户端重新计数
	 */
	public class MessageHandler implements EMMessageListener {
		public void reset() {
			loadUnreadCountFromClient();
		}

		@Override
		public void onMessageReceived(List<EMMessage> messages) {
			// Each message in the batch counts once, added to the current chat count until the
			// next recount or reset.
			chatUnreadCount += messages.size();
			notifyCountChanged();
		}

		@Override
		public void onCmdMessageReceived(List<EMMessage> messages) {
		}

		@Override
		public void onMessageReadAckReceived(List<EMMessage> messages) {
		}

		@Override
		public void onMessageDeliveryAckReceived(List<EMMessage> messages) {
		}

		@Override
		public void onMessageChanged(EMMessage message, Object change) {
		}
	}
}
