/*
 * Gives plain activities their shared lifecycle work. onCreate pushes the activity onto
 * ActivityStackManager and onDestroy pops it, and the swipe-back helper is built in onCreate and
 * completed in onPostCreate. onResume and onPause report each visit to MobclickAgent. Status bar
 * tinting goes through setStatusBarColor, which a screen can switch off with
 * setChangeStatusBar(false).
 */
package com.peldator.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import com.peldator.util.ActivityStackManager;
import com.umeng.analytics.MobclickAgent;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

/**
 * Base of the plain screens: keeps the activity on the app's stack, swipes back from the left
 * edge, reports page visits and tints the status bar.
 */
public class BaseActivity extends Activity {

	protected SwipeBackActivityHelper swipeBackHelper;
	private boolean changeStatusBar = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStackManager.getInstance().pushActivity(this);
		swipeBackHelper = new SwipeBackActivityHelper(this);
		swipeBackHelper.onActivityCreate();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		swipeBackHelper.onPostCreate();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		ActivityStackManager.getInstance().popActivity(this);
		super.onDestroy();
	}

	/**
	 * Works only from onCreate onward, since swipeBackHelper is null before then.
	 */
	public SwipeBackLayout getSwipeBackLayout() {
		return swipeBackHelper.getSwipeBackLayout();
	}

	public void setChangeStatusBar(boolean changeStatusBar) {
		this.changeStatusBar = changeStatusBar;
	}

	public void setStatusBarRes(int colorRes) {
		setStatusBarColor(getResources().getColor(colorRes));
	}

	public void setStatusBarColor(int color) {
		// Window.setStatusBarColor exists only from API 21, so on older devices, or after
		// setChangeStatusBar(false), the method returns and the bar keeps its colour.
		if (changeStatusBar && Build.VERSION.SDK_INT >= 21) {
			getWindow().setStatusBarColor(color);
		}
	}
}
