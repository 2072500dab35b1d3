/*
 * Fragment for the user's own tab. It inflates a data-bound layout with a view model and a six-row
 * menu, refreshes the header from the stored user on every resume, and sends menu clicks to
 * screens by row position. It listens on the default EventBus from onCreate to onDestroy, so
 * message refreshes update the unread badge. Counts come from an RxJava call that runs on the io
 * scheduler and delivers to UserCountsSubscriber on the main thread. The static helpers start the
 * help and feedback SDK with an account built from the current user, or from the device when
 * signed out.
 */
package com.peldator.main.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.cyvelix.manager.Kf5Launcher;
import com.cyvelix.manager.SdkConfig;
import com.peldator.account.AccountManager;
import com.peldator.binding.FragmentMyBinding;
import com.peldator.http.ApiClient;
import com.peldator.http.a.UserStore;
import com.peldator.http.b.ApiSubscriber;
import com.peldator.http.pojo.RefreshMessage;
import com.peldator.http.pojo.account.User;
import com.peldator.main.base.BaseFragment;
import com.peldator.main.base.BrowerActivity;
import com.peldator.main.tools.MessageCenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * “我的”标签：用户头部、计数和菜单（个人主页、每日任务、积分商城、邀请好友、建议反馈、设置）
 */
public class MyFragment extends BaseFragment implements AdapterView.OnItemClickListener {
	FragmentMyBinding binding;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration happens before onCreateView sets binding, so an event can arrive while
		// binding is still null; onEvent checks for that.
		EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = FragmentMyBinding.inflate(inflater, container, false);
		binding.setViewModel(new MyFragmentViewModel(getActivity()));
		binding.listView.setAdapter(new MyMenuAdapter(getActivity()));
		binding.listView.setOnItemClickListener(this);
		return binding.getRoot();
	}

	@Override
	public void onResume() {
		super.onResume();
		MyFragmentViewModel viewModel = binding.getViewModel();
		User user = UserStore.getCurrentUser();
		// Both an empty uid and a missing stored user count as signed out. In that case the header
		// is reset and no counts request goes out, and the message count keeps its last value.
		if (AccountManager.getCurrentUid().isEmpty() || user == null) {
			viewModel.setName("未登录");
			viewModel.setHeadUrl(null);
			return;
		}
		viewModel.setName(user.nickname);
		viewModel.setHeadUrl(user.headportrait);
		// The unread count is read locally before the network counts request, so the badge fills
		// in without waiting for the server.
		viewModel.setMsgCount(MessageCenter.getInstance().getTotalUnreadCount());
		ApiClient.configureClient().getApiService().getUserCounts(user.userid).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(ApiSubscriber.create(new UserCountsSubscriber(this)));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(RefreshMessage msg) {
		// Only RefreshMessage events whose type is exactly REFRESH_MESSAGE update the badge; the
		// null check covers events delivered before the view exists.
		if ("REFRESH_MESSAGE".equals(msg.type) && binding != null) {
			binding.getViewModel().setMsgCount(MessageCenter.getInstance().getTotalUnreadCount());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MyFragmentViewModel viewModel = binding.getViewModel();
		// Positions must match the row order of MyMenuAdapter; reordering its rows changes which
		// action each position triggers.
		switch (position) {
		case 0:
			viewModel.openUserHome();
			break;
		case 1:
			// checkLogin gets the feature name, and the screen opens only when it returns true.
			if (viewModel.checkLogin("每日任务"))
				startActivity(new Intent(getActivity(), PointsTaskActivity.class));
			break;
		case 2:
			if (viewModel.checkLogin("积分商城")) {
				Intent intent = new Intent(getActivity(), CreditActivity.class);
				intent.putExtra("login", true);
				// The listener goes into a static field of CreditActivity before the activity
				// starts, so it is in place when that activity runs.
				CreditActivity.webListener = new CreditWebViewAdapter(this);
				startActivity(intent);
			}
			break;
		case 3:
			if (viewModel.checkLogin("邀请好友")) {
				Intent intent = new Intent(getActivity(), BrowerActivity.class);
				intent.putExtra("url", "https://api.app.example/rest/invite/index");
				startActivity(intent);
			}
			break;
		case 4:
			initHelp(getActivity());
			break;
		case 5:
			startActivity(new Intent(getActivity(), SettingActivity.class));
			break;
		}
	}

	@Override
	public String getTitle() {
		return "MyFragment";
	}

	/**
	 * 打开帮助与反馈
	 */
	public static void initHelp(Activity activity) {
		Kf5Launcher.INSTANCE.initSdk(activity, helpConfig(activity), new KefuInitCallback(activity));
	}

	/**
	 * 客服的账号：当前用户（未登录时为设备）
	 */
	public static SdkConfig helpConfig(Context context) {
		String uid = AccountManager.getCurrentUid();
		User user = UserStore.getCurrentUser();
		SdkConfig config = new SdkConfig();
		config.setHelpAddress("help.service.example");
		config.setAppId("peldator");
		// The email is the uid, or the device id when no uid is stored, followed by the fixed
		// domain; an empty uid always means the device id is used.
		config.setEmail((uid.isEmpty() ? com.peldator.util.DeviceUtils.getDeviceId() : uid) + "@peldator.app");
		// Signed-out users appear under the guest label instead of a nickname.
		config.setName(user == null ? "游客" : user.nickname);
		config.setSdkName("Peldator");
		return config;
	}
}
