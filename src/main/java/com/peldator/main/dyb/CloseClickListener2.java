/*
 * Finishes the BBSPlateActivity it was built with when the attached view is tapped.
 */
package com.peldator.main.dyb;

import android.view.View;

/** 关闭页面 */
class CloseClickListener2 implements View.OnClickListener{
	final BBSPlateActivity activity;
	
	CloseClickListener2(BBSPlateActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
