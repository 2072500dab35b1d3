// Stand-in for the JPush client SDK, which no registry serves and whose push server cannot be had: it keeps the settings and the alias and tags
// of this device. No push arrives without a server; a test delivers one by broadcasting these actions
// and extras to the app's receiver.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION_ID";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
	public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_TITLE";
	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

	private static boolean initialised;
	private static boolean debugMode;
	private static int[] silenceTime;
	private static int latestNotificationNumber;
	private static String alias;
	private static Set<String> tags;

	public static void init(Context context) {
		// Only a flag is set here; no push service starts and nothing registers with a server.
		initialised = true;
	}

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void setSilenceTime(Context context, int startHour, int startMinute, int endHour, int endMinute) {
		silenceTime = new int[] { startHour, startMinute, endHour, endMinute };
	}

	public static void setLatestNotificationNumber(Context context, int maxNum) {
		latestNotificationNumber = maxNum;
	}

	/** Sets this device's alias and tags (null clears them) and reports 0, or -1 before init. */
	public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
		if (initialised) {
			JPushInterface.alias = alias;
			JPushInterface.tags = tags;
		}
		// The callback runs on the caller's thread before this returns, rather than after the
		// server answers.
		if (callback != null)
			callback.gotResult(initialised ? 0 : -1, alias, tags);
	}
}
