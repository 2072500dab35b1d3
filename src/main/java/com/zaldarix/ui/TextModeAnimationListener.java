/*
 * Animation listener for switching to text mode. When the animation starts it hides the keyboard
 * and all panels, resets the panel state and sets the mode button icon to chat_by_text; repeat and
 * end do nothing.
 */
package com.zaldarix.ui;

import android.view.animation.Animation;

import com.cyvelix.utils.ResourceHelper;

class TextModeAnimationListener implements Animation.AnimationListener {

    final ZaldaRixActivity activity;

    TextModeAnimationListener(final ZaldaRixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(final Animation animation) {
        activity.hideKeyboard();
        activity.hideAllPanels();
        activity.resetPanelState();
        activity.voiceButton.setImageDrawable(activity.getResources()
                .getDrawable(ResourceHelper.getDrawableId("chat_by_text")));
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
    }
}
