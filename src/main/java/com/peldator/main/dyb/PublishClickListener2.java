/*
 * Starts a new post from the plate screen. Logged-out users get the login screen sliding up from
 * the bottom; logged-in users get PublishPostActivity with the activity's plate passed as the
 * Plate extra.
 */
package com.peldator.main.dyb;

import android.content.Intent;
import android.view.View;

import com.peldator.R;
import com.peldator.account.AccountManager;
import com.peldator.login.LoginActivity;

/** 发布文章 */
class PublishClickListener2 implements View.OnClickListener{
	final BBSPlateActivity activity;

	PublishClickListener2(BBSPlateActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//发布文章前需要检测登陆了没有
		String id = AccountManager.getCurrentUid();
		// An empty current uid means nobody is logged in.
		if (id.isEmpty()) {
			Intent loginIntent = new Intent(activity.context, LoginActivity.class);
			loginIntent.putExtra("POP_START_TYPE", true);
			loginIntent.putExtra("SOURCE", "发帖");
			activity.startActivity(loginIntent);
			activity.overridePendingTransition(R.anim.push_buttom_in, 0);
		} else {
			Intent intent = new Intent(activity.context, PublishPostActivity.class);
			intent.putExtra("Plate", activity.plate);
			activity.startActivity(intent);
		}
	}
}
