// Stand-in for ShareSDK, a sign-in and share service that no registry serves: the authorisation this device holds for a platform.
package cn.sharesdk.framework;

public class PlatformDb {
	String token;
	String userId;

	public String getToken() {
		return token;
	}

	public String getUserId() {
		return userId;
	}
}
