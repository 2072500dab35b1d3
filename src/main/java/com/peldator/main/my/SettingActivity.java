/*
 * Runs the settings screen: toggles for the gesture lock and due-date reminders, a password or
 * phone-binding row, cache size and cleanup, and logout. onCreate builds the views, wires one
 * listener for all clicks and toggles, and starts a background task that measures the external
 * cache folder. onResume calls freshData to reload the saved toggle values and account details,
 * but only when a user id is present. Toggle changes write to AppSettings and start or stop the
 * gesture lock or the reminder service. Clearing the cache runs a worker task that shows a dialog
 * and then measures the cache again.
 */
package com.peldator.main.my;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.sharesdk.framework.ShareSDK;

import com.peldator.R;
import com.peldator.account.AccountManager;
import com.peldator.activity.BaseActivity;
import com.peldator.dialog.LoadingDialogUtil;
import com.peldator.dialog.RemindDialog;
import com.peldator.dialog.ToastHelper;
import com.peldator.gesturelock.GestureCreateActivity;
import com.peldator.gesturelock.GestureLockManager;
import com.peldator.http.request.VolleyHelper;
import com.peldator.http.a.UserStore;
import com.peldator.login.ChangePasswordActivity;
import com.peldator.login.GuideActivity;
import com.peldator.util.CacheUtils;
import com.peldator.util.FileUtils;
import com.peldator.util.StringUtil;
import com.peldator.views.TitleView;
import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Each click and toggle change comes through onClick or onCheckedChanged and is routed by view id.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private static final String TAG = "SettingActivity";

	private ToggleButton gestureSwitch, projectSwitch;
	private View changePasswordView, cleanCacheView, exitView;
	private TextView changePasswordText;
	private TextView cacheView;
	private TitleView titleView;
    /**
     * This flag is only ever set to true, for phone-login accounts, and sends the account row to
     * the change-password screen.
     */
    private boolean hasSetPassword;
	/**
	 * When this is false and no password applies, the account row opens phone binding; when it is
	 * true, tapping the row does nothing.
	 */
	private boolean hasBindedPhone;
	/**
	 * This holds the saved value and is set before setChecked, so the listener can tell the
	 * programmatic refresh apart from a real user change.
	 */
	private boolean isGestureOn;
    private boolean isProjectRemind;
	Context mContext;
	RemindDialog remindDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		ShareSDK.initSDK(this);
		mContext=this;
		initView();
		bindListener();
		new CacheSizeTask().execute();

	}

	@Override
	public void onResume() {
		super.onResume();
        // Guests have their user sections hidden in initView, so no settings or account details
        // are loaded for them.
        if (!AccountManager.getCurrentUid().isEmpty()){
            freshData();
        }
	}

	private void initView() {
        cacheView = (TextView) findViewById(R.id.cache_size_view);
		gestureSwitch = (ToggleButton) findViewById(R.id.gestures_password_on_off);
		projectSwitch = (ToggleButton) findViewById(R.id.project_due_to_remind_on_off);
       
        changePasswordView = findViewById(R.id.change_pwd_layout);
		cleanCacheView = findViewById(R.id.clear_cache_layout);
        exitView = findViewById(R.id.exit_layout);
		changePasswordText = (TextView) findViewById(R.id.change_pwd_text);

		titleView = (TitleView) findViewById(R.id.cs_setting_title);
		titleView.setStyle(1);
		titleView.setTitle(getResources().getString(R.string.cs_setting));
		titleView.setRightButtonVisibility(View.INVISIBLE);
		titleView.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
		titleView.setLeftButtonOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});

        // An empty uid means no one is signed in, so the account settings and the logout block are
        // removed from the layout.
        if (AccountManager.getCurrentUid().isEmpty()){
        findViewById(R.id.user_setting_layout).setVisibility(View.GONE);
        findViewById(R.id.exit_LinearLayout).setVisibility(View.GONE);
        }
	}

    private void freshData() {
        // The gesture lock defaults to off and the due-date reminder defaults to on when nothing
        // has been saved yet.
        isGestureOn = (Boolean) AppSettings.loadSetting(mContext, "gestures_password", false);
        isProjectRemind = (Boolean) AppSettings.loadSetting(mContext, "project_due_to_remind", true);

        gestureSwitch.setChecked(isGestureOn);
        projectSwitch.setChecked(isProjectRemind);
        // A phone-login account already has a password, so the row becomes change password; any
        // other account shows either a bind prompt or its masked bound number.
        if(UserStore.isPhoneLogin()){
            hasSetPassword = true;
            changePasswordText.setText(R.string.cs_change_pwd);
        }else {
            String phoneNum = UserStore.getBindPhone();
            if (StringUtil.isEmpty(phoneNum)) {
                hasBindedPhone = false;
                changePasswordText.setText("绑定手机");
            } else {
                hasBindedPhone = true;
                String replaceidentification = "$1****$2";
                // The regex keeps the first three and last four digits of an 11-digit run, so
                // 12345678901 becomes 123****8901; a string without such a run is left as it is.
                phoneNum = phoneNum.replaceAll("(\\d{3})\\d{4}(\\d{4})", replaceidentification);
                changePasswordText.setText("已绑定手机：" + phoneNum);
            }
        }
    }
	private void bindListener() {
		gestureSwitch.setOnCheckedChangeListener(this);
		projectSwitch.setOnCheckedChangeListener(this);
        changePasswordView.setOnClickListener(this);
		cleanCacheView.setOnClickListener(this);
		exitView.setOnClickListener(this);
        findViewById(R.id.cs_about_dyb).setOnClickListener(this);
        findViewById(R.id.cs_about_guide).setOnClickListener(this);
        findViewById(R.id.cs_about_advice).setOnClickListener(this);
	}

	/**
	 * The cache size is read off the UI thread and written to cacheView in onPostExecute.
	 */
	private class CacheSizeTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			String result = loadCacheSize(params);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			showCacheSize(result);
		}

		protected String loadCacheSize(String... params) {
			// This stays null if measuring fails, so the label gets no size text.
			String result=null;
			try {
				result = CacheUtils.getDirectorySize(SettingActivity.this.mContext.getExternalCacheDir());
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		protected void showCacheSize(String result) {
			super.onPostExecute(result);
			cacheView.setText(result);
		}

	}

	private class ClearCacheTask extends AsyncTask<Object, Object, Object> {

		Dialog progressDialog;

		@Override
		protected Object doInBackground(Object... params) {
			// Both directories are cleared on the worker thread, one after the other.
			CacheUtils.clearDirectories(SettingActivity.this.mContext, new String[] { FileUtils.getFilesDirPath() });
			CacheUtils.clearDirectories(SettingActivity.this.mContext, new String[] { FileUtils.getExternalCachePath() });
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			ToastHelper.showWorkDoneToast(SettingActivity.this.mContext, SettingActivity.this.getString(R.string.cs_clear_cache_success));
			// The size is measured again after cleanup so the label shows what is left.
			new CacheSizeTask().execute();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = LoadingDialogUtil.createLoadingDialog(SettingActivity.this.mContext, SettingActivity.this.getString(R.string.cs_doing_clean_task), false);
			progressDialog.show();
		}

	}

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.change_pwd_layout://修改密码
				// Phone-login accounts change their password; other accounts open binding only
				// when no phone is bound yet.
				if (hasSetPassword) {//有密码则修改密码
					startActivity(new Intent(this, ChangePasswordActivity.class));
				}else{//无密码则绑定手机
					if(!hasBindedPhone){
						startActivity(new Intent(mContext, PhoneBindingActivity.class));
					}
				}
                break;
            case R.id.cs_about_dyb:
                startActivity(new Intent(mContext, AboutActivity.class));
                break;
            case R.id.cs_about_guide:
                Intent intent=new Intent(mContext,GuideActivity.class);
                intent.putExtra("FromSetting",true);
                startActivity(intent);
                break;
            case R.id.clear_cache_layout://清理缓存

				// The HTTP cache and Fresco's image caches are cleared on the UI thread, while the
				// file folders are cleared by the background task started between them.
				VolleyHelper.clearCache();
                new ClearCacheTask().execute(0);
                Fresco.getImagePipeline().clearCaches();
                break;
            case R.id.exit_layout://退出
				remindDialog=new RemindDialog.Build(this).withTitle("是否退出示例理财").withLeftText("取消").withRightText("确定")
						.withRightColor(getResources().getColor(R.color.current_finance_color_red))
						.withListener(new SettingLogoutListener(this)).build();
				remindDialog.show();

                break;
			default:
				break;
        }
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
     	case R.id.gestures_password_on_off:// 手势密码开关
			// setChecked in freshData also fires this listener; the comparison keeps that refresh
			// from saving again. Only switching off is saved here.
			if(isChecked != isGestureOn){
				isGestureOn = isChecked;
				if (!isGestureOn) {// 关闭
					AppSettings.saveSetting(mContext, "gestures_password", isGestureOn);
				}
			}
			// Turning the switch on opens lock creation only when no lock exists yet; turning it
			// off clears any stored lock.
			if (isChecked) {
				if (!GestureLockManager.getInstance(mContext).isLockSet()) {
					startActivity(new Intent(mContext, GestureCreateActivity.class));
				}
			}else{
				GestureLockManager.getInstance(mContext).clearLock();
			}
			break;

		case R.id.project_due_to_remind_on_off:
			// This preference is saved on each real change, unlike the gesture switch, which is
			// saved only when turned off.
			if(isChecked != isProjectRemind){
				isProjectRemind = isChecked;
				AppSettings.saveSetting(mContext, "project_due_to_remind", isProjectRemind);
			}
			// The reminder service is started or cancelled to match the switch, even when the
			// refresh only reapplied the saved value.
			if(isChecked){
				AppSettings.setRemindService(this);
			}else{
				AppSettings.cancelRemindService(this);
			}
			break;
			default:
				break;
		}
	}
}
