/*
 * Runnable for a FindingFragment that sets interceptionLayout's height to the content view's
 * height plus headerHeight, then calls readTranslation.
 */
package com.peldator.main.faxian;

import android.widget.FrameLayout;

class FindingLayoutRunnable implements Runnable {
	
	final FindingFragment fragment;
	
	FindingLayoutRunnable(FindingFragment fragment) {
		this.fragment = fragment;
	}
	
    @Override
    public void run() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fragment.interceptionLayout.getLayoutParams();
        // For example, a content height of 1800 px and a headerHeight of 150 give 1950 px, which
        // requestLayout then applies.
        params.height = fragment.getActivity().findViewById(android.R.id.content).getHeight() + fragment.headerHeight;
        fragment.interceptionLayout.requestLayout();
        fragment.readTranslation();
    }
}
