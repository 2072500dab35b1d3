// Stand-in for the Hyphenate IM SDK, which no registry serves and whose server cannot be had: an image. With no file server, the image stays where it lies
// and its file URI is its remote and thumbnail address.
package com.hyphenate.chat;

import android.net.Uri;

import java.io.File;

public class EMImageMessageBody extends EMMessageBody {
	private final String localUrl;

	public EMImageMessageBody(String localUrl) {
		this.localUrl = localUrl;
	}

	public String getLocalUrl() {
		return localUrl;
	}

	public String getRemoteUrl() {
		return Uri.fromFile(new File(localUrl)).toString();
	}

	/**
	 * Gives the same file address as the original; the SDK gives a separate, smaller thumbnail
	 * image.
	 */
	public String getThumbnailUrl() {
		return getRemoteUrl();
	}
}
