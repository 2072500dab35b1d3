// Stand-in for the Hyphenate IM SDK, which no registry serves and whose server cannot be had: the client of one JVM. Instead of a server it
// keeps every user's conversations in memory (EMChatManager), so two users of one run can chat: a
// login makes the given user the current one, as for an account that the app's server registered.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;

public class EMClient {
	private static final EMClient instance = new EMClient();
	private String currentUser;
	private final EMChatManager chatManager = new EMChatManager();
	private final EMContactManager contactManager = new EMContactManager();
	private final EMGroupManager groupManager = new EMGroupManager();

	public static EMClient getInstance() {
		return instance;
	}

	// There is no server to connect to or log for.
	public void init(Context context, EMOptions options) {
	}

	public void setDebugMode(boolean debug) {
	}

	/**
	 * The password is ignored and onSuccess runs at once on this thread; the SDK checks it with
	 * its server and answers later, possibly through onError.
	 */
	public void login(String username, String password, EMCallBack callback) {
		currentUser = username;
		callback.onSuccess();
	}

	public void logout(boolean unbindToken, EMCallBack callback) {
		currentUser = null;
		if (callback != null)
			callback.onSuccess();
	}

	/** The user logged in now, or null. */
	public String getCurrentUser() {
		return currentUser;
	}

	public boolean isLoggedInBefore() {
		return currentUser != null;
	}

	public boolean isConnected() {
		return currentUser != null;
	}

	public EMChatManager chatManager() {
		return chatManager;
	}

	public EMContactManager contactManager() {
		return contactManager;
	}

	public EMGroupManager groupManager() {
		return groupManager;
	}
}
