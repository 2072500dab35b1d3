/*
 * On tap, opens the activity's order menu anchored on its title view.
 */
package com.peldator.main.dyb;

import android.view.View;

class ReloadClickListener implements View.OnClickListener{
	final BBSPlateActivity activity;
	
	ReloadClickListener(BBSPlateActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showOrderMenu(activity.titleView);
	}

}
