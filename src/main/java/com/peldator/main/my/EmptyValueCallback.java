/*
 * String ValueCallback that accepts the delivered value and discards it, doing no work with the
 * held activity.
 */
package com.peldator.main.my;

import android.webkit.ValueCallback;

class EmptyValueCallback implements ValueCallback<String> {

	final CreditActivity activity;
	
	EmptyValueCallback(CreditActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceiveValue(String html) {
		// unused
	}

}
