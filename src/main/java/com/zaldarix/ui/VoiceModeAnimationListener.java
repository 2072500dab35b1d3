/*
 * Animation listener that sets the mode button icon to chat_by_voice when the animation starts and
 * opens the soft keyboard only once the animation has ended.
 */
package com.zaldarix.ui;

import android.view.animation.Animation;

import com.cyvelix.utils.ResourceHelper;

class VoiceModeAnimationListener implements Animation.AnimationListener {

    final ZaldaRixActivity activity;

    VoiceModeAnimationListener(final ZaldaRixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(final Animation animation) {
        activity.voiceButton.setImageDrawable(activity.getResources()
                .getDrawable(ResourceHelper.getDrawableId("chat_by_voice")));
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        // The keyboard opens only after the transition has finished, not while it runs.
        activity.showKeyboard();
    }
}
