/*
 * Hides the floating praise marker view once its animation ends; start and repeat events need no
 * handling.
 */
package com.peldator.main.bbs;

import android.view.View;
import android.view.animation.Animation;

class PraiseAnimationListener implements Animation.AnimationListener {
    final PraiseClickListener owner;
    final View tag;

    PraiseAnimationListener(PraiseClickListener owner, View tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE also takes the marker out of layout after the animation.
        tag.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
