/*
 * Shows the app's about screen: the installed version name, a title bar whose left button uses
 * AboutFinishClickListener, and three tappable rows. onCreate inflates the layout, then initViews
 * looks up the views and bindListeners attaches this activity as their click listener; initViews
 * must run first or the listener calls would hit null fields. onClick dispatches on the view id.
 * One row starts a server update check whose answer goes to UpdateCheckCallback. One opens the
 * store listing for this package. One tries to open a group-join link and copies a group number to
 * the clipboard when that fails.
 */
package com.peldator.main.my;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.activity.BaseFragmentActivity;
import com.peldator.dialog.LoadingDialogUtil;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.account.UpdateResponse;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.util.DeviceUtils;
import com.peldator.views.TitleView;

public class AboutActivity extends BaseFragmentActivity implements View.OnClickListener {
	private View checkUpdateLayout;
	private Context context;
	private View qqGroupLayout;
	/**
	 * Created by checkUpdate and package-visible; nothing in this class dismisses it.
	 */
	Dialog loadingDialog;
	private View commentLayout;
	private View helpLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		this.context = this;
		initViews();
		bindListeners();
	}

	private void initViews() {
		TextView version = (TextView) findViewById(R.id.app_version);
		// If the package lookup fails, getVersionName returns "", so the formatted string shows an
		// empty version.
		version.setText(this.getString(R.string.cs_app_version, getVersionName()));
		TitleView mTitle = (TitleView) findViewById(R.id.cs_title);
		mTitle.setStyle(1);
		mTitle.setTitle(this.getResources().getString(R.string.cs_about_title));
		mTitle.setRightButtonVisibility(View.INVISIBLE);
		mTitle.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
		mTitle.setLeftButtonOnClickListener(new AboutFinishClickListener(this));
		checkUpdateLayout = this.findViewById(R.id.check_update_layout);
		commentLayout = findViewById(R.id.pinglun_layout);
		helpLayout = findViewById(R.id.help_layout);
		TextView groupTxt = (TextView) findViewById(R.id.join_qq_group);

		groupTxt.setText(String.valueOf("YOUR_QQ_GROUP_NUMBER"));

	}

	private void bindListeners() {
		checkUpdateLayout.setOnClickListener(this);
		commentLayout.setOnClickListener(this);
		helpLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.check_update_layout:
				checkUpdate();
				break;
			case R.id.pinglun_layout:
				// startActivity throws when no installed app handles the market: scheme; the
				// exception is swallowed, so the tap then does nothing visible.
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("market://details?id=" + getPackageName()));
					startActivity(intent);
				} catch (Exception ex) {
				}
				break;
			case R.id.help_layout:
				openQqGroup();
				break;
		}
	}

	private void initDefaults() {
	}

	/**
	 * Reads versionName for this app's own package with flags 0. It returns "" only when
	 * PackageManager throws NameNotFoundException.
	 */
	private String getVersionName() {
		PackageManager packageManager = getPackageManager();
		PackageInfo packInfo;
		String version = "";
		try {
			packInfo = packageManager.getPackageInfo(getPackageName(), 0);
			version = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * The intent carries only data and no action, so resolution rests on the custom scheme.
	 * Returns true when startActivity succeeded. On any exception it copies the group number to
	 * the clipboard, shows a toast and returns false. onClick ignores the result.
	 */
	private boolean openQqGroup() {
		Intent intent = new Intent();
		intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3DYOUR_QQ_GROUP_KEY"));
		// NEW_TASK makes the target app open in its own task instead of on top of this one.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		boolean isOpenSuccess = true;
		try {

			startActivity(intent); // 加群
		} catch (Exception e) {
			isOpenSuccess = false;
			ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setPrimaryClip(ClipData.newPlainText("YOUR_QQ_GROUP_NUMBER", "YOUR_QQ_GROUP_NUMBER"));
			ToastHelper.showShortToast("已经复制");
		}
		return isOpenSuccess;
	}

	private void checkUpdate() {
		// The dialog is shown before the request is posted, so it is visible while the request is
		// in flight.
		loadingDialog = LoadingDialogUtil.createLoadingDialog(this, "正在获取", false);
		int currentVersion = DeviceUtils.getVersionCode();
		// The integer version code is sent, not the version name. The same currentVersion goes to
		// the callback, so it has the value the request was made with.
		String url = "https://api.lendingapp.example/rest/android/queryUpdate?appName=beidd&channel=" + DeviceUtils.getChannel() + "&version=" + currentVersion;
		ApiStringRequest request = new ApiStringRequest(url, new UpdateCheckCallback(this, UpdateResponse.class, currentVersion));
		VolleyHelper.post(request);
	}

}
