// Stand-in for the Zhuge analytics SDK, which no registry serves and whose server cannot be had: it
// queues the events it is given, with the user identified last, until a flush, which sends them nowhere.
package com.zhuge.analysis.stat;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZhugeSDK {
	private static final ZhugeSDK instance = new ZhugeSDK();
	private final List<String> pending = new ArrayList<String>();
	private String userId;

	public static ZhugeSDK getInstance() {
		return instance;
	}

	// There is no server to set up, and the stand-in collects no phone number or accounts.
	public void init(Context context) {
	}

	public void disablePhoneNumber() {
	}

	public void disableAccounts() {
	}

	public synchronized void identify(Context context, String userId, JSONObject properties) {
		this.userId = userId;
	}

	public void track(Context context, String event) {
		track(context, event, new HashMap<String, Object>());
	}

	public synchronized void track(Context context, String event, HashMap<String, ?> properties) {
		pending.add(userId + " " + event + " " + properties);
	}

	public synchronized void flush(Context context) {
		pending.clear();
	}
}
