/*
 * Data-binding view model for a user's profile page, held by a FragmentActivity. Bindable setters
 * push name, head image, tag, counts, follow state, signature and profit rate to bound views,
 * while click handlers start login, chat, follow-list or share flows through the activity. Follow
 * and unfollow run as Rx requests whose callbacks set the followed flag. Sharing reports back
 * through the ShareSDK PlatformActionListener methods, which may request share credits. Two static
 * binding adapters load head images and official-tag icons.
 */
package com.peldator.main.my;

import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.peldator.R;
import com.peldator.account.AccountManager;
import com.peldator.database.setting.UserSettingData;
import com.peldator.dialog.RemindDialog;
import com.peldator.http.ApiClient;
import com.peldator.http.b.ApiSubscriber;
import com.peldator.http.pojo.account.ShareDataResponse;
import com.peldator.http.pojo.bbs.Plate;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.login.LoginActivity;
import com.peldator.main.DybApplication;
import com.peldator.main.bbs.ChatActivity;
import com.peldator.main.bbs.FollowAndFansActivity;
import com.peldator.main.dyb.PublishPostActivity;
import com.peldator.share.ShareConstants;
import com.peldator.share.ShareImageDialog;
import com.peldator.util.StringUtil;
import com.peldator.util.ZhugeTracker;
import com.peldator.views.SimpleImageView;

import java.util.HashMap;

import rx.schedulers.Schedulers;

public class UserProfileViewModel extends BaseObservable implements PlatformActionListener {

	/**
	 * Package-visible so ShareCreditCallback can check and use it; it is also the context for
	 * every Intent and dialog started here.
	 */
	FragmentActivity activity;
	
	private String userId;
	
	private String headUrl;
	
	private String userName;
	
	private String officialTag;
	
	private boolean self;
	
	/**
	 * View captured as the share image; it stays null until setShareLayout is called, and
	 * showShareDialog does nothing while it is null.
	 */
	private View shareLayout;
	
	private String signature;
	
	private double profitRate;
	
	private int follows, fans;
	
	private boolean followed;
	
	/**
	 * userId must be non-null because equals is called on it; a match with the current uid marks
	 * the profile as the viewer's own.
	 */
	public UserProfileViewModel(FragmentActivity activity, String userId) {
		this.activity = activity;
		this.userId = userId;
		if (userId.equals(AccountManager.getCurrentUid())) {
			setSelf(true);
		}
	}
	
	public void setShareLayout(View layout) {
		this.shareLayout = layout;
	}
	
	public boolean isSelf() {
		return self;
	}

	public void setSelf(boolean self) {
		this.self = self;
	}

	@Bindable
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
		// Each setter with a @Bindable getter passes its own fixed property id so only views bound
		// to that property refresh; setSelf and setUserId notify nothing.
		notifyPropertyChanged(244);
	}

	@Bindable
	public String getHeadUrl() {
		return headUrl;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
		notifyPropertyChanged(85);
	}

	@Bindable
	public String getOfficialTag() {
		return officialTag;
	}

	public void setOfficialTag(String officialTag) {
		this.officialTag = officialTag;
		notifyPropertyChanged(122);
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Bindable
	public int getFans() {
		return fans;
	}

	public void setFans(int fans) {
		this.fans = fans;
		notifyPropertyChanged(67);
	}

	@Bindable
	public int getFollows() {
		return follows;
	}

	public void setFollows(int follows) {
		this.follows = follows;
		notifyPropertyChanged(75);
	}
	
	@Bindable
	public boolean isFollowed() {
		return followed;
	}

	public void setFollowed(boolean followed) {
		this.followed = followed;
		notifyPropertyChanged(74);
	}
	
	@Bindable
	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
		notifyPropertyChanged(215);
	}

	@Bindable
	public double getProfitRate() {
		return profitRate;
	}

	public void setProfitRate(double profitRate) {
		this.profitRate = profitRate;
		notifyPropertyChanged(163);
	}

	@BindingAdapter("imageUrl")
    public static void loadHeadImage(SimpleImageView imageView, String url) {
		// A url that StringUtil.isEmpty2 calls empty falls back to a fixed local resource URI; any
		// other value is parsed and loaded as given.
		if(StringUtil.isEmpty2(url))
			imageView.setImageURI(Uri.parse("res:///2130838624"));
		else
			imageView.setImageURI(Uri.parse(url));
	}
	
	/**
	 * 关注他人
	 */
	public void onFollowClick() {
		
		// With an empty current uid the user is sent to LoginActivity with a pop-up flag and a
		// source label, and no request is made. Otherwise the followed flag picks a follow or
		// unfollow request, run on an io thread with results delivered on the main thread to
		// FollowCallback or UnfollowCallback.
		if (AccountManager.getCurrentUid().isEmpty()) {
			Intent intent = new Intent(activity, LoginActivity.class);
			intent.putExtra("POP_START_TYPE", true);
			intent.putExtra("SOURCE", "他人主页关注");
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.push_buttom_in, 0);
		} else {
			//判断是否我是否已经关注该用户
			if (!isFollowed()) {
				// 去关注
				ApiClient.configureClient().getApiService().following(userId)
						.subscribeOn(Schedulers.io())
						.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
						.subscribe(ApiSubscriber.create(new FollowCallback(this)));
			} else {
				// 取消关注
				ApiClient.configureClient().getApiService().removeFollow(userId)
						.subscribeOn(Schedulers.io())
						.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
						.subscribe(ApiSubscriber.create(new UnfollowCallback(this)));
			}
		}
	}
	
	/**
	 * 关闭当前Activity
	 */
	public void onBackClick() {
		activity.finish();
	}
	
	/**
	 * 开启我的信息页面
	 */
	public void openUserInfo() {
		Intent intent = new Intent(activity, UserinfoActivity.class);
		activity.startActivity(intent);
	}
	
	/**
	 * 打开与该用户聊天
	 */
	public void openChat() {

		// Signed-out users go to login. Otherwise a set bbs_im_close setting shows the closed
		// notice, and a true checkLimit for this user shows the limit notice. ChatActivity opens
		// with this user's id, name and head URL only when neither applies.
		if (AccountManager.getCurrentUid().isEmpty()) {
			Intent intent = new Intent(activity, LoginActivity.class);
			intent.putExtra("POP_START_TYPE", true);
			intent.putExtra("SOURCE", "他人主页私信");
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.push_buttom_in, 0);
		} else {
		
			Object im_close_end = UserSettingData.getSharedPreferences(DybApplication.getInstance(), "bbs_im_close", false);
			// The setting is read with a default of false and cast to Boolean, so it must be
			// stored as a boolean.
			if ((Boolean)im_close_end) {
				new RemindDialog.Build(activity).withTitle(activity.getResources().getString(R.string.im_closed_remind))
					.withLeftText("确定").build().show();
			} else if(UserSettingData.checkLimit(activity, this.userId)) {
				new RemindDialog.Build(activity).withTitle(activity.getResources().getString(R.string.im_limit_remind))
				.withLeftText("知道了").build().show();
			}else {
				Intent intent = new Intent(activity, ChatActivity.class);
				intent.putExtra("friendId", userId);
				intent.putExtra("userName", userName);
				intent.putExtra("userHead", headUrl);
				activity.startActivity(intent);	
			}	
			 
		}
		
		 
	}
	
	/**
	 * 打开他人主页关注列表
	 */
	public void openFollows() {
		Intent intent = new Intent(activity, FollowAndFansActivity.class);
		intent.putExtra("UserId", userId);
		activity.startActivity(intent);
	}
	
	/**
	 * 打开他人主页粉丝列表
	 */
	public void openFans() {
		// Same target and UserId as openFollows; the only difference is the added ShowFans extra
		// set to true.
		Intent intent = new Intent(activity, FollowAndFansActivity.class);
		intent.putExtra("UserId", userId);
		intent.putExtra("ShowFans", true);
		activity.startActivity(intent);
	}
	
	/**
	 * 分享投资组合
	 */
	public void showShareDialog() {
		if(shareLayout == null) return;
		ShareImageDialog dialog = new ShareImageDialog(activity);
		// Passing this as the listener routes the share outcome to onComplete, onError and
		// onCancel below.
		dialog.setShareContent(shareLayout, this);
		dialog.enableCompose();
		dialog.show();
	}
	
	@BindingAdapter("android:label")
    public static void loadOfficialTag(ImageView imageView, String value) {
		// Only the three known tag codes set an image; null or any other value leaves the
		// ImageView's current image untouched.
		if (value != null) {
			if ("OFFI".equals(value))
				imageView.setImageResource(R.drawable.icon_guanfang);
			else if ("SPEC".equals(value))
				imageView.setImageResource(R.drawable.icon_teyao);
			else if ("PROF".equals(value))
				imageView.setImageResource(R.drawable.icon_zhuanjia);
		}
	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> hashMap) {
		// Completion on the Weibo platform leads to PublishPostActivity with the default plate for
		// the portfolio section, after login if there is no current uid. Any other platform
		// requests share credits and records an analytics event.
		if ("SinaWeibo".equals(platform.getName())) {
			// 发布投资组合
			if (AccountManager.getCurrentUid().isEmpty()) {
				Intent intent = new Intent(activity, LoginActivity.class);
				intent.putExtra("POP_START_TYPE", true);
				intent.putExtra("SOURCE", "个人主页发布投资组合");
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.push_buttom_in, 0);
			} else {
				Intent intent = new Intent(activity, PublishPostActivity.class);
				intent.putExtra("Plate",
						Plate.getDefault("投资组合"));
				activity.startActivity(intent);
			}
		} else {
			// 请求分享积分
			ApiStringRequest request = new ApiStringRequest(1,
					"https://api.app.example/rest/credits/share",
					new ShareCreditCallback(this, ShareDataResponse.class));
			// The body id 21 matches the id used for the tracked share type name below and for the
			// red packet message in ShareCreditCallback.
			request.setRequestBody("{\"id\":21}");
			// The response goes to ShareCreditCallback, which may then show a red packet dialog.
			VolleyHelper.postWithToken(request);
			// 诸葛统计
			HashMap<String, Object> paramList = new HashMap<String, Object>();
			paramList.put("title", ShareConstants.getShareTypeName(21));
			paramList.put("type", platform.getName() + "");
			ZhugeTracker.trackEvent("分享", paramList);
		}
	}

	/**
	 * Share errors and cancellations are ignored, with no toast or state change.
	 */
	@Override
	public void onError(Platform platform, int action, Throwable throwable) {}

	@Override
	public void onCancel(Platform platform, int action) {}
}
