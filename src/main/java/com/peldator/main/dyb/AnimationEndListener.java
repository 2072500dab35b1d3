/*
 * Hides the activity's praiseAddOneView when an animation ends; the start and repeat callbacks do
 * nothing, so the view stays visible while the animation runs.
 */
package com.peldator.main.dyb;

import android.view.View;
import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {
    final TimeLineActivity activity;

    AnimationEndListener(TimeLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.praiseAddOneView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
