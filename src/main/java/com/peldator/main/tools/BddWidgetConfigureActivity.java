/*
 * Configures a newly placed home-screen widget, reporting RESULT_OK with the widget id through
 * onLockRequired when no token is stored, when the gesture password is off, or from onUnlocked.
 * Otherwise the result stays RESULT_CANCELED, and onLogout and onCancel just finish.
 */
package com.peldator.main.tools;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.peldator.dialog.GestureLockDialog;
import com.peldator.main.my.AppSettings;
import com.peldator.util.StringUtil;

/**
 * 类说明： 小部件配置页面
 * 
 */

public class BddWidgetConfigureActivity extends FragmentActivity implements GestureLockDialog.GestureLockListener {

	private int appWidgetId;

	private Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cancelled is set first so any exit before a later RESULT_OK reports the widget as not
		// configured.
		setResult(RESULT_CANCELED);
		context = this;
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		}

		if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
			finish();
		}
		String token = (String) AppSettings.loadSetting(this, "token", "");
		if (StringUtil.isEmpty2(token)) {
			onLockRequired();
			return;
		}
		Boolean isGestures = (Boolean) AppSettings.loadSetting(this, "gestures_password", false);
		if (!isGestures) {
			onLockRequired();
			return;
		}
		GestureLockDialog gestureLockDialog = new GestureLockDialog(this);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.add(gestureLockDialog, "GestureLockDialog");
		// Committed allowing state loss, so adding the dialog does not throw if the activity state
		// was already saved.
		transaction.commitAllowingStateLoss();

	}

	@Override
	public void onLockRequired() {
		final Intent intent = new Intent();
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onUnlocked() {
		onLockRequired();
	}

	@Override
	public void onLogout() {
		finish();
	}

	@Override
	public void onCancel() {
		finish();
	}

}
