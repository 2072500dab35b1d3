/*
 * Click handler for the plugin button. It mirrors the emoji toggle with the roles of the two
 * panels swapped.
 */
package com.peldator.main.dyb;

import android.view.View;

class PluginToggleListener implements View.OnClickListener {
    final EmotionInputDetector detector;

    PluginToggleListener(EmotionInputDetector detector) {
        this.detector = detector;
    }

    @Override
    public void onClick(View v) {
        detector.attachEditTouchListener();
        if (detector.pluginPanel.isShown()) {
            // The content height is locked before hiding, and the scheduled weight reset releases
            // it, so content does not jump while the keyboard takes the panel's place.
            detector.lockContentHeight();
            detector.hidePluginPanel(true);
            detector.scheduleContentWeightReset();
        } else {
            if (detector.emojiPanel.isShown()) {
                detector.hideEmojiPanel(false);
                detector.showPluginPanel();
            } else {
                // If the keyboard is up, showing the panel is wrapped in the same lock and reset.
                if (detector.isSoftInputVisible()) {
                    detector.lockContentHeight();
                    detector.showPluginPanel();
                    detector.scheduleContentWeightReset();
                } else {
                    detector.showPluginPanel();
                }
            }
        }
    }
}
