/*
 * Handles the OK button of the no-P2P reminder dialog built by ShareTaskAdapter: it starts
 * MainTabActivity with TAB set to "finance" from the adapter's activity, then dismisses that
 * dialog.
 */
package com.peldator.main.tools;

import android.content.Intent;
import android.view.View;

import com.peldator.main.MainTabActivity;

class FinanceTabClickListener implements View.OnClickListener {
	final ShareTaskAdapter adapter;
	
	FinanceTabClickListener(ShareTaskAdapter adapter) {
		this.adapter = adapter;
	}
	
    @Override
    public void onClick(View v) {
        // 如果不存在，跳转到理财页面
        Intent intent = new Intent(adapter.activity, MainTabActivity.class);
        intent.putExtra("TAB", "finance");
        adapter.activity.startActivity(intent);
        if (adapter.remindDialog != null) {
        	adapter.remindDialog.dismiss();
        }
    }
}
