// Stand-in for ShareSDK, a sign-in and share service that no registry serves: the Wechat platform's name.
package cn.sharesdk.wechat.friends;

public class Wechat {
	public static final String NAME = "Wechat";
}
