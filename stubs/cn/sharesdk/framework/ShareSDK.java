// Stand-in for ShareSDK, a sign-in and share service that no registry serves: hands out one Platform a name.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
	private static final Map<String, Platform> platforms = new HashMap<String, Platform>();

	// There is no service to set up.
	public static void initSDK(Context context) {
	}

	public static synchronized Platform getPlatform(String name) {
		// Unlike ShareSDK, unknown names get a new Platform, not null.
		Platform platform = platforms.get(name);
		if (platform == null)
			platforms.put(name, platform = new Platform(name));
		return platform;
	}

	public static Platform getPlatform(Context context, String name) {
		return getPlatform(name);
	}
}
