/*
 * Opens PlatformStatisticsActivity for the platform the logo view shows, passing the account,
 * platform name and a colour picked by index, then records a tracking event. While logoName is
 * null, clicks do nothing.
 */
package com.peldator.views;

import android.content.Intent;
import android.view.View;

import com.peldator.main.finance.p2p.PlatformStatisticsActivity;
import com.peldator.util.ColorUtil;
import com.peldator.util.ZhugeTracker;

class PlatformLogoClickListener implements View.OnClickListener {
	final PlatformLogoView logoView;
	PlatformLogoClickListener(PlatformLogoView logoView){
		this.logoView = logoView;
	}

	@Override
	public void onClick(View v) {
		if(logoView.logoName != null){
			Intent intent = new Intent(logoView.getContext(), PlatformStatisticsActivity.class);
			intent.putExtra("AccountBook", logoView.account);
			intent.putExtra("platform_name", logoView.logoName);
			// A negative index is clamped to 0 and written back to the view before the colour is
			// chosen.
			if(logoView.index < 0)
				logoView.index = 0;
			intent.putExtra("platform_color", ColorUtil.getColor(logoView.index));
			logoView.getContext().startActivity(intent);
			ZhugeTracker.track("\u5728\u6295\u5e73\u53f0-\u5e73\u53f0\u56fe\u6807");
		}
	}

}
