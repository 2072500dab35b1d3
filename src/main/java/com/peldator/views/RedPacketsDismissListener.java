/*
 * Makes the fragment's red-packets view visible again whenever a dialog it listens to is
 * dismissed.
 */
package com.peldator.views;

import android.content.DialogInterface;
import android.view.View;

class RedPacketsDismissListener implements DialogInterface.OnDismissListener {
	final RedPacketsFragment fragment;
	RedPacketsDismissListener(RedPacketsFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		fragment.redPacketsView.setVisibility(View.VISIBLE);
	}
}
