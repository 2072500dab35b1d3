// Stand-in for the Hyphenate IM SDK, which no registry serves and whose server cannot be had: told how a call ended.
package com.hyphenate;

public interface EMCallBack {
	void onSuccess();

	void onError(int code, String error);

	void onProgress(int progress, String status);
}
