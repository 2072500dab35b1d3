/*
 * Reports page visits to Umeng analytics under each subclass's title. onResume marks the page
 * start and onPause marks its end, so every start is matched by an end.
 */
package com.peldator.main.base;

import android.support.v4.app.Fragment;

import com.umeng.analytics.MobclickAgent;

/**
 * Base of the app's fragments: reports each page visit under its title.
 */
public abstract class BaseFragment extends Fragment {

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getTitle());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getTitle());
	}

	/**
	 * It should give the same string on resume and on pause, or the start and end events will not
	 * pair up.
	 */
	public abstract String getTitle();
}
