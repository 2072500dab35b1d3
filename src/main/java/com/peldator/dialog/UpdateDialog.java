/*
 * Offers an app update described by a VersionInfo, showing its title and description with two
 * buttons whose handlers get this dialog. The version info travels in the argument bundle and is
 * read into a field in onCreateView. downloadApk then uses that field to start DownloadService
 * with the APK URL. showUpdateNotification offers the same download as a system notification and
 * uses only the application instance.
 */
package com.peldator.dialog;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.NotificationCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.http.pojo.account.VersionInfo;
import com.peldator.main.DybApplication;
import com.peldator.service.DownloadService;

public class UpdateDialog extends DialogFragment {

	/**
	 * Null until onCreateView reads it from the arguments, so downloadApk needs the view to have
	 * been created first.
	 */
	private VersionInfo versionInfo;


	public UpdateDialog () {

	}

	public UpdateDialog (VersionInfo versionInfo) {
		// The style is set only here; the no-argument constructor keeps the default style.
		setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
		Bundle bundle = new Bundle();
		bundle.putSerializable("updateData", versionInfo);
		setArguments(bundle);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		
		View v = inflater.inflate(R.layout.update_dialog, container);
		
		TextView title = (TextView) v.findViewById(R.id.update_dialog_title);
		TextView content = (TextView) v.findViewById(R.id.update_dialog_content);
		
		versionInfo = (VersionInfo ) getArguments().getSerializable("updateData");
		// The version title is formatted into the update_dialog_title string resource.
		title.setText(getActivity().getResources().getString(R.string.update_dialog_title, versionInfo.title));
		content.setText(versionInfo.desc);
		
		v.findViewById(R.id.update_dialog_left_btn).setOnClickListener(new UpdateDismissListener(this));
		v.findViewById(R.id.update_dialog_right_btn).setOnClickListener(new UpdateConfirmListener(this));
		
		return v;
	}

	@Override
	public void onStart() {
		super.onStart();

		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
		// 80% of the display width, for example 864 px on a 1080-pixel screen; the height is left
		// as the layout gives it.
		params.width = (int)(dm.widthPixels * 0.8f);
		getDialog().getWindow().setAttributes(params);
	}

	final void downloadApk () {
		Intent downloadIntent = new Intent(getActivity().getApplicationContext(), DownloadService.class);
		// The notification path below passes the URL under the same extra key.
		downloadIntent.putExtra("APK_DOWNLOAD_URL", versionInfo.url);
		getActivity().startService(downloadIntent);
	}
	

	/**
	 * Builds a notification whose tap starts DownloadService with the given url. It uses the
	 * application instance rather than this fragment's activity, so it does not need the fragment
	 * to be attached.
	 */
	@SuppressWarnings("deprecation")
	public void showUpdateNotification (String message , String url) {
		NotificationCompat.Builder builder;
		Notification notification;
		PendingIntent contentIntent;
		NotificationManager notificationManager;
		int iconId;
		CharSequence contentText;
		CharSequence contentTitle;
		CharSequence tickerText;
		Intent intent;

		tickerText = "发现新版本";

		contentText = message;

		contentTitle = tickerText;

		intent = new Intent(DybApplication.getInstance(), DownloadService.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("APK_DOWNLOAD_URL" , url);
		// Request code 0 with FLAG_UPDATE_CURRENT means a later call reuses the same PendingIntent
		// and replaces its url extra.
		contentIntent = PendingIntent.getService(DybApplication.getInstance(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		iconId = DybApplication.getInstance().getApplicationInfo().icon;

		builder = new NotificationCompat.Builder(DybApplication.getInstance())
				.setTicker(tickerText)
				.setContentTitle(contentTitle)
				.setContentText(contentText)
				.setSmallIcon(iconId)
				.setContentIntent(contentIntent);
		notification = builder.build();

		// This is an assignment, not an OR, so the flags become just auto-cancel and the
		// notification is removed when tapped.
		notification.flags = Notification.FLAG_AUTO_CANCEL;

		notificationManager = (NotificationManager) DybApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
		// The id is always 0, so each call replaces the previous update notification instead of
		// adding another.
		notificationManager.notify(0, notification);
	}

}
