/*
 * Runnable that, when run, asks the detector behind the given soft-input handler to schedule its
 * content weight reset.
 */
package com.peldator.main.dyb;

class DelayedFocusTask implements Runnable {
    final EmotionInputDetector.SoftInputHandler handler;

    DelayedFocusTask(EmotionInputDetector.SoftInputHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.detector.scheduleContentWeightReset();
    }
}
