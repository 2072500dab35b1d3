/*
 * Animation listener that sets the given view to GONE when the animation ends, so the view also
 * leaves the layout. Start and repeat events are ignored.
 */
package com.peldator.main.finance.p2p;

import android.view.View;
import android.view.animation.Animation;

final class HideOnAnimationEndListener implements Animation.AnimationListener {
    final View view;

    HideOnAnimationEndListener(View v) {
        this.view = v;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
