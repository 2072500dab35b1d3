/*
 * Calls the fragment's updateScrollOffset when run. It holds no state other than the fragment.
 */
package com.peldator.main.dyb;

class FragmentRefreshRunnable implements Runnable {
    final BBSFragment fragment;

    FragmentRefreshRunnable(BBSFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.updateScrollOffset();
    }
}
