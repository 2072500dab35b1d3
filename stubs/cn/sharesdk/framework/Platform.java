// Stand-in for ShareSDK, a sign-in and share service that no registry serves: one platform (QQ, Wechat, ...). Its user is the
// account signed in to the platform's own app on this device, which only a test's own call sets
// (setDeviceAccount): showUser authorises the app for that account with a new token, share posts
// as it, and without one both report an error.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Platform {
	public static final int ACTION_USER_INFOR = 8;
	static final int ACTION_SHARE = 9;

	private final String name;
	private final PlatformDb db = new PlatformDb();
	private String[] deviceAccount;
	private PlatformActionListener listener;

	Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** Signs this user in to the platform's own app on the device. */
	public void setDeviceAccount(String userId, String nickname) {
		deviceAccount = new String[] { userId, nickname };
	}

	public PlatformDb getDb() {
		return db;
	}

	public boolean isValid() {
		return db.token != null;
	}

	public void removeAccount() {
		db.token = null;
		db.userId = null;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	// Whether the platform's own app may do the sign-in; here there is only the one way.
	public void SSOSetting(boolean disabled) {
	}

	/** Authorises the app for the device's account and reports its user info. */
	public void showUser(String account) {
		// The account argument is ignored here; the real SDK fetches that account, or the
		// signed-in user when it is null, and reports from its own thread, where this calls the
		// listener before returning.
		if (deviceAccount == null) {
			listener.onError(this, ACTION_USER_INFOR, new Throwable("no " + name + " account signed in"));
			return;
		}
		db.userId = deviceAccount[0];
		db.token = UUID.randomUUID().toString();
		HashMap<String, Object> res = new HashMap<String, Object>();
		res.put("id", deviceAccount[0]);
		res.put("nickname", deviceAccount[1]);
		listener.onComplete(this, ACTION_USER_INFOR, res);
	}

	public void share(ShareParams params) {
		// Any signed-in device account makes a share succeed at once, with no network post.
		if (deviceAccount == null)
			listener.onError(this, ACTION_SHARE, new Throwable("no " + name + " account signed in"));
		else
			listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>(params.values));
	}

	/** What a share posts. */
	public static class ShareParams {
		final Map<String, Object> values = new HashMap<String, Object>();

		public void setShareType(int type) {
			values.put("shareType", type);
		}

		public void setTitle(String title) {
			values.put("title", title);
		}

		public String getTitle() {
			return (String) values.get("title");
		}

		public void setText(String text) {
			values.put("text", text);
		}

		public String getText() {
			return (String) values.get("text");
		}

		public void setUrl(String url) {
			values.put("url", url);
		}

		public String getUrl() {
			return (String) values.get("url");
		}

		public void setImageUrl(String url) {
			values.put("imageUrl", url);
		}

		public String getImageUrl() {
			return (String) values.get("imageUrl");
		}

		public void setImagePath(String path) {
			values.put("imagePath", path);
		}

		public String getImagePath() {
			return (String) values.get("imagePath");
		}

		public void setTitleUrl(String url) {
			values.put("titleUrl", url);
		}

		public void setSite(String site) {
			values.put("site", site);
		}

		public void setSiteUrl(String url) {
			values.put("siteUrl", url);
		}

		public void setFilePath(String path) {
			values.put("filePath", path);
		}

		public void setComment(String comment) {
			values.put("comment", comment);
		}
	}
}
