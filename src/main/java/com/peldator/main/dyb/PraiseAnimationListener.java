/*
 * Hides the floating +1 view when its praise animation ends, so the view is visible only while the
 * animation runs. Start and repeat events are ignored.
 */
package com.peldator.main.dyb;

import android.view.View;
import android.view.animation.Animation;

class PraiseAnimationListener implements Animation.AnimationListener{
	final PraiseClickListener2 praiseListener;
	final View tagView;
	
	PraiseAnimationListener(PraiseClickListener2 praiseListener,View tagView){
		this.praiseListener = praiseListener;
		this.tagView = tagView;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
	
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		tagView.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

}
