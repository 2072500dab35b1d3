/*
 * Animation listener that only sets the mode button icon to chat_by_voice when the animation
 * starts. Unlike VoiceModeAnimationListener, it does not open the keyboard when the animation
 * ends.
 */
package com.zaldarix.ui;

import android.view.animation.Animation;

import com.cyvelix.utils.ResourceHelper;

class VoiceAnimationListener implements Animation.AnimationListener {

    final ZaldaRixActivity activity;

    VoiceAnimationListener(final ZaldaRixActivity activity) {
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
    }

}
