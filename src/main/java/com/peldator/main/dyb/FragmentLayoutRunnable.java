package com.peldator.main.dyb;

import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * getHeight() is 0 until the content view has been laid out, so this must run after layout. A
 * content height of 1600 plus a header of 300 gives 1900.
 */
class FragmentLayoutRunnable implements Runnable {
    final BBSFragment fragment;

    FragmentLayoutRunnable(BBSFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Make the layout taller than the content area by the header height so it can scroll the header away
        ViewGroup.LayoutParams layoutParams = this.fragment.interceptionLayout.getLayoutParams();
        ((FrameLayout.LayoutParams) layoutParams).height = this.fragment.getActivity().findViewById(android.R.id.content).getHeight() + this.fragment.headerHeight;
        // The cast above requires interceptionLayout's parent to be a FrameLayout.
        this.fragment.interceptionLayout.requestLayout();
    }
}
