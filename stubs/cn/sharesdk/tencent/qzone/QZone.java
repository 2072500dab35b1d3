// Stand-in for ShareSDK, a sign-in and share service that no registry serves: the QZone platform's name.
package cn.sharesdk.tencent.qzone;

public class QZone {
	public static final String NAME = "QZone";
}
