/*
 * Runnable that asks the input method manager to show the keyboard for the detector's edit text,
 * with no flags.
 */
package com.peldator.main.dyb;

class ShowSoftInputTask implements Runnable {
    final EmotionInputDetector detector;

    ShowSoftInputTask(EmotionInputDetector detector) {
        this.detector = detector;
    }

    @Override
    public void run() {
        detector.inputMethodManager.showSoftInput(detector.editText, 0);
    }
}
