/*
 * Click handler for the emoji button. It picks its action from three states: the emoji panel is
 * shown, the plugin panel is shown, or neither is.
 */
package com.peldator.main.dyb;

import android.view.View;

class EmotionToggleListener implements View.OnClickListener {
    final EmotionInputDetector detector;

    EmotionToggleListener(EmotionInputDetector detector) {
        this.detector = detector;
    }

    @Override
    public void onClick(View v) {
        // The edit-touch listener is attached again on every click, before the panel logic runs.
        detector.attachEditTouchListener();
        if (detector.emojiPanel.isShown()) {
            detector.lockContentHeight(); // 显示软件盘时，锁定内容高度，防止跳闪。
            detector.hideEmojiPanel(true); // 隐藏表情Panel
            detector.scheduleContentWeightReset();
        } else {
            if (detector.pluginPanel.isShown()) {
                // Switching over from the plugin panel neither locks the height nor schedules the
                // reset.
                detector.hidePluginPanel(false);
                detector.showEmojiPanel();
            } else {
                if (detector.isSoftInputVisible()) { // 同上
                    detector.lockContentHeight();
                    detector.showEmojiPanel();
                    detector.scheduleContentWeightReset();
                } else {
                    // With no panel and no keyboard up, the panel simply opens without any height
                    // lock.
                    detector.showEmojiPanel();
                }
            }
        }
    }
}
