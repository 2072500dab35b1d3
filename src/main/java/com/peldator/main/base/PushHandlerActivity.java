/*
 * Opens the screen that a tapped push notification points to, then closes itself. onCreate parses
 * the PushMessage extra as JSON, and its type picks the path. "url" opens BrowerActivity with
 * sharing on, "activity" goes through openActivityTarget, "page" goes through openPageTarget, and
 * anything else just finishes. A page push may first show GestureLockDialog, and then only
 * onLockRequired goes on to open the target.
 */
package com.peldator.main.base;

import android.content.Intent;
import android.os.Bundle;

import com.peldator.account.AccountManager;
import com.peldator.activity.BaseFragmentActivity;
import com.peldator.dialog.GestureLockDialog;
import com.peldator.main.MainTabActivity;
import com.peldator.main.bbs.BBSArticleActivity;
import com.peldator.main.faxian.AssistantActivity;
import com.peldator.main.my.AppSettings;
import com.peldator.main.tools.BBSMessageActivity;
import com.peldator.main.tools.MessageActivity;
import com.peldator.main.tools.SystemMessageActivity;
import com.peldator.util.LogUtil;
import com.peldator.util.StringUtil;

import org.json.JSONObject;

public class PushHandlerActivity extends BaseFragmentActivity implements GestureLockDialog.GestureLockListener {

	/**
	 * pushId, target, targetId and type are kept in fields so that onLockRequired can open the
	 * page after the dialog answers.
	 */
	long pushId;

	String target;

	String targetId;

	String type;

	private GestureLockDialog gestureLockDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String customContent = getIntent().getStringExtra("PushMessage");
		LogUtil.error("PushHandlerActivity", "customContent:" + customContent);
		// An empty or missing payload closes the activity and shows nothing.
		if (!StringUtil.isEmpty2(customContent)) {
			handlePushMessage(customContent);
		} else {
			finish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		setStatusBarColor(0xFF121F2A);
	}

	private void handlePushMessage(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			// Missing keys do not throw, because optInt gives 0 and optString gives an empty
			// string. A payload without a type therefore reaches default and finishes.
			pushId = jsonObject.optInt("id");
			targetId = jsonObject.optString("tid");
			target = jsonObject.optString("tar");
			type = jsonObject.optString("type");
			switch (type) {
			case "url": // 打开链接
				Intent intent = new Intent(this, BrowerActivity.class);
				intent.putExtra(BrowerActivity.EXTRA_URL, target);
				intent.putExtra(BrowerActivity.EXTRA_SHARE_ENABLE, true);
				startActivity(intent);
				finish();
				break;
			case "page": // 打开页面
				// When the lock is due, the page waits for the dialog's callback instead of
				// opening now.
				if (shouldShowGestureLock()) {
					gestureLockDialog = new GestureLockDialog(PushHandlerActivity.this);
					this.getSupportFragmentManager().beginTransaction().add(gestureLockDialog, "GestureLockDialog")
							.commitAllowingStateLoss();
				} else {
					openPageTarget(pushId, target, targetId);
				}
				break;
			case "activity": // 打开活动
				openActivityTarget(pushId, target, targetId);
				break;
			default:
				finish();
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void openActivityTarget(long pushId, String target, String targetId) {
		// Only newProduct opens a screen, but every target still finishes this activity.
		switch (target) {
		case "newProduct":
			Intent intent = new Intent(this, AssistantActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
		finish();
	}

	private boolean shouldShowGestureLock() {
		// True only when no lock is open yet, a token is saved and gestures_password is on. A
		// logged-out user has an empty token and so gets no lock.
		String accessToken = (String) AppSettings.loadSetting(this, "token", "");
		return !AccountManager.isGestureLockOpen() && !StringUtil.isEmpty2(accessToken)
				&& (Boolean) AppSettings.loadSetting(this, "gestures_password", false);
	}

	private void openMessageCenter(long pushId, String targetId) {
		Intent intent = new Intent(this, MessageActivity.class);
		startActivity(intent);
	}

	private void openPageTarget(long pushId, String target, String targetId) {
		// Example: tar "cm" with tid "42" opens BBSArticleActivity with articleId "42". "frm",
		// "act" and "disc" open MainTabActivity on the bbs, activity or find tab through the TAB
		// extra.
		switch (target) {
		case "cm":
			Intent bbsIntent = new Intent(PushHandlerActivity.this, BBSArticleActivity.class);
			bbsIntent.putExtra("articleId", targetId);
			startActivity(bbsIntent);
			break;
		case "frm":
			Intent forumIntent = new Intent(PushHandlerActivity.this, MainTabActivity.class);
			forumIntent.putExtra("TAB", "bbs");
			startActivity(forumIntent);
			break;
		case "ar":
			Intent articleIntent = new Intent(PushHandlerActivity.this, BBSArticleActivity.class);
			articleIntent.putExtra("articleId", targetId);
			startActivity(articleIntent);
			break;
		case "mg":
			// Message pushes pick the screen by tid: bbs, sys or fans. Any other tid opens
			// nothing.
			if ("bbs".equals(targetId)) {
				Intent messageIntent = new Intent(PushHandlerActivity.this, BBSMessageActivity.class);
				messageIntent.putExtra("PushHandler", true);
				startActivity(messageIntent);
			} else if ("sys".equals(targetId)) {
				Intent systemIntent = new Intent(PushHandlerActivity.this, SystemMessageActivity.class);
				systemIntent.putExtra("PushHandler", true);
				startActivity(systemIntent);
			} else if ("fans".equals(targetId)) {
				Intent messageIntent = new Intent(this, MessageActivity.class);
				messageIntent.putExtra("isPushClicked", true);
				startActivity(messageIntent);
			}
			break;
		case "nw":
			Intent newsIntent = new Intent(PushHandlerActivity.this, BrowerActivity.class);
			// For nw, the tid itself is the URL handed to BrowerActivity.
			newsIntent.putExtra(BrowerActivity.EXTRA_URL, targetId);
			newsIntent.putExtra(BrowerActivity.EXTRA_SHARE_ENABLE, true);
			startActivity(newsIntent);
			break;
		case "act":
			Intent activityIntent = new Intent(PushHandlerActivity.this, MainTabActivity.class);
			activityIntent.putExtra("TAB", "activity");
			startActivity(activityIntent);
			break;
		case "disc":
			Intent topicIntent = new Intent(PushHandlerActivity.this, MainTabActivity.class);
			topicIntent.putExtra("TAB", "find");
			startActivity(topicIntent);
			break;
		default:
			break;
		}
		// finish runs for every target, including unknown ones that open nothing.
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onLockRequired() {
		// Records the lock as open through AccountManager, then opens the saved target from the
		// stored fields.
		AccountManager.setOpenGestureLock(true);
		openPageTarget(pushId, target, targetId);
		finish();
	}

	@Override
	public void onLogout() {
		// Logout, unlock and cancel all close the activity without opening the pushed target.
		finish();
	}

	@Override
	public void onUnlocked() {
		finish();
	}

	@Override
	public void onCancel() {
		finish();
	}

}
