/*
 * Opens BrowerActivity with a title extra and a url extra for the score rule page. The url is
 * built by appending the current uid and a trailing slash to a fixed address.
 */
package com.peldator.main.my;

import android.content.Intent;
import android.view.View;

import com.peldator.account.AccountManager;
import com.peldator.main.base.BrowerActivity;

class ScoreRuleClickListener implements View.OnClickListener {

	final CreditActivity activity;
	
	ScoreRuleClickListener(CreditActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, BrowerActivity.class);
		intent.putExtra("title", "积分规则");
		intent.putExtra("url",
				"https://api.app.example/rest/wap/scoreRule/" + AccountManager.getCurrentUid()
						+ "/");
		activity.startActivity(intent);
	}
}
