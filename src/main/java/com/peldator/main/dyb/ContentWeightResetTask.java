/*
 * Runnable that sets the layout weight of the detector's content view back to 1, so the view again
 * takes the remaining space in its LinearLayout.
 */
package com.peldator.main.dyb;

import android.widget.LinearLayout;

class ContentWeightResetTask implements Runnable {
    final EmotionInputDetector detector;

    ContentWeightResetTask(EmotionInputDetector detector) {
        this.detector = detector;
    }

    @Override
    public void run() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) detector.contentView.getLayoutParams();
        params.weight = 1.0F;
    }
}
