/*
 * When the slide back ends, sets the scroll view's wave to full progress and full amplitude and
 * stops it. It reaches the wave through the view's waveView field.
 */
package com.peldator.views;

import android.view.animation.Animation;

/**
 * Settles the wave once the content has slid back into place.
 */
class BounceBackListener implements Animation.AnimationListener {
    final WaveLoadingScrollView scrollView;

    BounceBackListener(WaveLoadingScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        scrollView.waveView.setProgressValue(1);
        scrollView.waveView.setAmplitudeRatio(1);
        scrollView.waveView.stopWave();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
