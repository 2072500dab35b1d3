// Stand-in for ShareSDK, a sign-in and share service that no registry serves: the QQ platform's name.
package cn.sharesdk.tencent.qq;

public class QQ {
	public static final String NAME = "QQ";
}
