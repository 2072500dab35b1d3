/*
 * Profile screen for another user, opened with the user id, name and head picture as intent
 * extras. The header fills from those extras at once. An RxJava profile request then delivers to
 * UserInfoSubscriber on the main thread, which passes the response to applyUserInfo. Below the
 * header, a one-page pager shows the user's posts. Drag and fling move the whole touch layout by
 * translation; the sizes measured in onCreate are package fields for the touch helpers.
 * updateScroll steps the OverScroller and posts HomeUpdateRunnable for the next step while the
 * scroller still runs.
 */
package com.peldator.main.my;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.github.ksoichiro.android.observablescrollview.Scrollable;
import com.nineoldandroids.view.ViewHelper;
import com.peldator.R;
import com.peldator.activity.BaseFragmentActivity;
import com.peldator.binding.UserHomeBinding;
import com.peldator.dialog.LoadingDialogUtil;
import com.peldator.http.ApiClient;
import com.peldator.http.pojo.dyb.QueryUserInfoResponse;
import com.peldator.http.pojo.dyb.UserProfile;
import com.peldator.main.bbs.BBSDynamicFragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 个人主页：头部资料（关注、粉丝、私信、分享），下面是该用户的帖子；上下拖动时头部随内容收起
 */
public class UserHomeActivity extends BaseFragmentActivity {
	UserHomeBinding binding;
	Dialog loadingDialog;
	boolean isLoading;
	/**
	 * Header height in pixels; the content's translation is kept between -headerHeight and 0.
	 */
	int headerHeight;
	int actionBarHeight;
	int touchSlop;
	int maxFlingVelocity;
	boolean isDragging;
	float touchY;
	/** Pointer id of the running gesture, -1 between gestures. */
	int currentTab = -1;
	VelocityTracker velocityTracker;
	OverScroller scroller;
	private FragmentPagerAdapter pagerAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_user_home);
		String userId = getIntent().getStringExtra("UserId");
		UserProfileViewModel viewModel = new UserProfileViewModel(this, userId);
		viewModel.setUserName(getIntent().getStringExtra("UserName"));
		viewModel.setHeadUrl(getIntent().getStringExtra("HeadUrl"));
		viewModel.setShareLayout(binding.userHeader);
		binding.setViewModel(viewModel);

		// The posts URL is the fixed prefix plus the user id; a null id becomes the text null in
		// the path.
		Fragment articles = BBSDynamicFragment.newInstance("帖子", "https://api.forum-app.example/rest/userInfo/myArticles/" + userId);
		pagerAdapter = new UserHomePagerAdapter(this, articles);
		binding.userPager.setAdapter(pagerAdapter);
		binding.userTabs.setViewPager(binding.userPager);

		headerHeight = getResources().getDimensionPixelSize(R.dimen.user_home_header_height);
		actionBarHeight = getResources().getDimensionPixelSize(R.dimen.title_view_height);
		ViewConfiguration vc = ViewConfiguration.get(this);
		touchSlop = vc.getScaledTouchSlop();
		maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
		scroller = new OverScroller(getApplicationContext());
		binding.touchLayout.setScrollInterceptionListener(new HomeTouchListener(this));
		ScrollUtils.addOnGlobalLayoutListener(binding.touchLayout, new UserHomeLayoutRunnable(this));

		loadingDialog = LoadingDialogUtil.createLoadingDialogWithoutTip(this, true);
		ApiClient.configureClient().getApiService().getUserInfo(userId).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new UserInfoSubscriber(this));
	}

	final void applyUserInfo(QueryUserInfoResponse response) {
		UserProfile profile = response.profile;
		UserProfileViewModel viewModel = binding.getViewModel();
		viewModel.setUserName(profile.nickName);
		viewModel.setHeadUrl(profile.headPortrait);
		viewModel.setOfficialTag(profile.officialTag);
		viewModel.setSignature(profile.signature);
		viewModel.setProfitRate(profile.profitRate);
		viewModel.setFollows(profile.concerns);
		viewModel.setFans(profile.fans);
		// concerned is an int flag, and only the value 1 counts as followed.
		viewModel.setFollowed(profile.concerned == 1);
		// The share dialog opens only after the profile has loaded, and only when the intent asked
		// for it.
		if (getIntent().getBooleanExtra("POP_SHARE_DIALOG", false)) {
			viewModel.showShareDialog();
		}
	}

	/**
	 * Null until the current page has a view.
	 */
	final Scrollable getCurrentListView() {
		// Asks the adapter for the fragment at the current item; with one page this is always the
		// posts fragment, whose list is found by android.R.id.list.
		View view = pagerAdapter.getItem(binding.userPager.getCurrentItem()).getView();
		return view == null ? null : (Scrollable) view.findViewById(android.R.id.list);
	}

	final void applyHeaderOffset(float translationY) {
		ViewHelper.setTranslationY(binding.touchLayout, translationY);
	}

	/**
	 * Re-applies the content's current translation.
	 */
	final void syncScroll() {
		applyHeaderOffset(ViewHelper.getTranslationY(binding.touchLayout));
	}

	/**
	 * Moves the content with the running fling, clamped between -headerHeight and 0.
	 */
	final void updateScroll() {
		if (scroller.computeScrollOffset()) {
			// Example: with a 600 px header, a currY of -750 gives -600 and a currY of 40 gives 0.
			float translation = Math.max(-headerHeight, Math.min(0, scroller.getCurrY()));
			applyHeaderOffset(translation);
			// A new Handler on this thread posts the next step. Once computeScrollOffset returns
			// false nothing is posted, and the fling ends.
			new Handler().post(new HomeUpdateRunnable(this));
		}
	}
}
