/*
 * Disables swipe-back right after the base onCreate has built the helper, so the root screen
 * cannot be swiped closed.
 */
package com.peldator.activity;

import android.os.Bundle;

/**
 * Base of the main tab screen: the app's root, so it is not swiped away.
 */
public class MainFragmentActvity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSwipeBackLayout().setEnableGesture(false);
	}
}
