/*
 * Title-bar handler for a closable screen: the left button finishes the given activity, and the
 * right button does nothing.
 */
package com.peldator.main.finance.p2p;

import android.app.Activity;

import com.peldator.main.base.TitleBarViewModel;

public class ClosableActivityPresenter extends TitleBarViewModel {

	private Activity activity;

	public ClosableActivityPresenter(Activity activity){
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		this.activity.finish();
	}

	@Override
	public void onRightClick() {

	}
}
