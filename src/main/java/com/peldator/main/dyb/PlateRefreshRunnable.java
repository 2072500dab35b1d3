/*
 * Runnable that calls settleHeaderScroll on the given BBSPlateActivity each time it runs.
 */
package com.peldator.main.dyb;

class PlateRefreshRunnable implements Runnable {
    final BBSPlateActivity activity;

    PlateRefreshRunnable(BBSPlateActivity bBSPlateActivity) {
        activity = bBSPlateActivity;
    }

    @Override
    public void run() {
        activity.settleHeaderScroll();
    }
}
