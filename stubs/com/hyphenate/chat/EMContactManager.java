// Stand-in for the Hyphenate IM SDK, which no registry serves and whose server cannot be had: each user's blacklist; a blacklisted user's messages are not delivered.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMContactManager {
	/**
	 * Kept only in memory and lost when the process ends; the SDK keeps each blacklist on its
	 * server.
	 */
	private static final Map<String, List<String>> blackLists = new HashMap<String, List<String>>();

	static List<String> blackListOf(String user) {
		List<String> list = blackLists.get(user);
		if (list == null)
			blackLists.put(user, list = new ArrayList<String>());
		return list;
	}

	private static String loggedInUser() throws HyphenateException {
		String user = EMClient.getInstance().getCurrentUser();
		if (user == null)
			throw new HyphenateException("not logged in");
		return user;
	}

	public void addUserToBlackList(String username, boolean both) throws HyphenateException {
		List<String> list = blackListOf(loggedInUser());
		if (!list.contains(username))
			list.add(username);
	}

	public void removeUserFromBlackList(String username) throws HyphenateException {
		blackListOf(loggedInUser()).remove(username);
	}

	public List<String> getBlackListUsernames() {
		return new ArrayList<String>(blackListOf(EMClient.getInstance().getCurrentUser()));
	}
}
