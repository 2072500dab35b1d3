/*
 * Opens a URL through whatever app handles it.
 */
package com.peldator.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 打开其他应用
 */
public class AppUtils {

	/**
	 * 用链接打开对应的应用，没有能打开它的应用时返回 false
	 */
	public static boolean launchApp(Context context, String url) {
		// Any failure, such as no matching app, is caught and returned as false; NEW_TASK lets a
		// non-activity context start the activity.
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
