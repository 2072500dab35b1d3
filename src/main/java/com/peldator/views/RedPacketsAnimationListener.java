/*
 * At the end of the animation, hides the fragment's red-packets view, but only while its dialog
 * exists and is showing. Start and repeat events are ignored.
 */
package com.peldator.views;

import android.view.View;
import android.view.animation.Animation;

class RedPacketsAnimationListener implements Animation.AnimationListener {
	final RedPacketsFragment fragment;
	RedPacketsAnimationListener(RedPacketsFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (fragment.dialog != null && fragment.dialog.isShowing())
			fragment.redPacketsView.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
