/*
 * Forwards any click on its view to the fragment's onRedPacketsClick.
 */
package com.peldator.views;

import android.view.View;

class RedPacketsClickListener implements View.OnClickListener {
	final RedPacketsFragment fragment;
	RedPacketsClickListener(RedPacketsFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.onRedPacketsClick();
	}
}
