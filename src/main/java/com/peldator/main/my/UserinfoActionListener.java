/*
 * Click listener that asks UserinfoActivity to save the nickname, whichever view was clicked.
 */
package com.peldator.main.my;

import android.view.View;

class UserinfoActionListener implements View.OnClickListener {

	final UserinfoActivity activity;
	
	UserinfoActionListener(UserinfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.saveNickname();
	}
}
