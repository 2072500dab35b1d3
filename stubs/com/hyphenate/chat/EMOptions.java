// Stand-in for the Hyphenate IM SDK, which no registry serves and whose server cannot be had: the client's settings; the in-process message store has no use for them.
package com.hyphenate.chat;

public class EMOptions {
	public void setAcceptInvitationAlways(boolean accept) {
	}

	public void setAppKey(String appKey) {
	}

	public void setHuaweiPushAppId(String appId) {
	}
}
