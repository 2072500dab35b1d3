/*
 * Screen with a two-page pager of a user's follow and fan lists, defaulting to the current user
 * when no UserId extra is given. The view model learns whether the lists belong to the viewer and
 * switches tabs through the pager. Each resume stores the time the fan list was last viewed. When
 * launched from a push, the swipe-back gesture is turned off and back first opens the main tab
 * screen.
 */
package com.peldator.main.bbs;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.peldator.R;
import com.peldator.account.AccountManager;
import com.peldator.activity.BaseFragmentActivity;
import com.peldator.binding.FollowAndFansActivityBinding;
import com.peldator.database.setting.UserSettingData;
import com.peldator.main.MainTabActivity;

public class FollowAndFansActivity extends BaseFragmentActivity {

	private FollowAndFansActivityBinding binding;
	private BbsTabViewModel viewModel;
	private boolean fromPush;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_follow_and_fans);
		viewModel = new BbsTabViewModel(this);
		binding.setViewModel(viewModel);
		String userId = getIntent().getStringExtra("UserId");
		if (userId == null)
			userId = AccountManager.getCurrentUid();
		viewModel.setSelf(userId.equals(AccountManager.getCurrentUid()));
		binding.followAndFansViewPager
				.setAdapter(new FollowAndFansActivityAdapter(getSupportFragmentManager(), userId));
		binding.getViewModel().setViewPager(binding.followAndFansViewPager);
		// The ShowFans extra calls showFollowTab on the view model.
		if (getIntent().getBooleanExtra("ShowFans", false)) {
			binding.getViewModel().showFollowTab();
		}
		fromPush = getIntent().getBooleanExtra("PushHandler", false);
		if (fromPush) {
			try {
				// A failure while reaching the swipe-back layout is swallowed, leaving the gesture
				// as it was.
				swipeBackHelper.getSwipeBackLayout().setEnableGesture(false);
			} catch (Exception e) {
			}
		}

	}



	@Override
	public void onResume() {
		super.onResume();
		// Stamped on every resume, not only on creation.
		UserSettingData.setSharedPreferences(this, "fans_message_last_look_time", System.currentTimeMillis());
	}
	

	@Override
	public void onBackPressed() {
		if (fromPush) {
			Intent intent = new Intent(this, MainTabActivity.class);
			startActivity(intent);
		}
		super.onBackPressed();
		finish();
	};
}
