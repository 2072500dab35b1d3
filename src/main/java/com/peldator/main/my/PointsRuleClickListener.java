/*
 * Click handler for the rules button on the points screen. It starts PointsRuleActivity from the
 * MyPointsActivity it holds, so the points screen stays on the back stack.
 */
package com.peldator.main.my;

import android.content.Intent;
import android.view.View;

/**
 * Opens the points rules from my points.
 */
class PointsRuleClickListener implements View.OnClickListener {
	final MyPointsActivity activity;

	PointsRuleClickListener(MyPointsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, PointsRuleActivity.class));
	}
}
