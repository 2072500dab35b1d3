/*
 * Runs one check each time it is started: it queries today's expired investment stages and clears
 * the app's existing notifications before posting the first one. It then posts one notification
 * per stage whose record is found. Finally it stores the check time under
 * "project_due_to_remind_time" and stops itself, whether or not anything was posted, so nothing
 * stays running between starts.
 */
package com.peldator.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;

import com.peldator.R;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.database.op.InVestPrjStageOp;
import com.peldator.database.op.InVestRecordOp;
import com.peldator.main.DybApplication;
import com.peldator.main.my.AppSettings;
import com.peldator.main.tools.MessageActivity;

public class NotificationRemindService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Tracks whether notifications were cleared in this pass; with no expired stages, older
		// notifications are left as they are.
		boolean showed = false;
		// 查询今日逾期项目
		for (InVestPrjStage prjStage : InVestPrjStageOp.queryTodayExpiredCount()) {
			// Earlier notifications are cleared once, before the first due stage.
			if (!showed) {
				cancelAllNotifications();
			}
			showExpireNotification(prjStage);
			// Set even when the stage's record is missing and nothing is posted, so clearing
			// happens at most once per run.
			showed = true;
		}

		// 更新时间戳
		AppSettings.saveSetting(this, "project_due_to_remind_time", System.currentTimeMillis());
		// 检查完毕，无论有无逾期项目都停止服务
		stopSelf();
		return super.onStartCommand(intent, flags, startId);
	}

	private void showExpireNotification(InVestPrjStage stage) {
		// The whole body is guarded, so a failure on one stage is printed and the loop in
		// onStartCommand moves on to the next stage.
		try {
			NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
			InVestPrjRecord record = InVestRecordOp.queryInVestPrjRecordById(stage.getGuid());
			// A stage whose record lookup by guid returns null gets no notification.
			if (record != null) {
				// Fills cs_prj_expire with platform name, project name and stage index; the
				// project name is concatenated to a String, so a null name shows as "null".
				String content = getString(R.string.cs_prj_expire, record.getPlatformname(), "" + record.getProjectname(), stage.getStage_index());
				Intent nfIntent = new Intent(this, MessageActivity.class);
				// Request code 0 with no flags, so every expiry notification shares the same
				// PendingIntent opening MessageActivity.
				PendingIntent contentIntent = PendingIntent.getActivity(this, 0, nfIntent, 0);

				Bitmap LargeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);

				Notification.Builder builder = new Notification.Builder(DybApplication.getInstance());
				builder.setContentTitle("【项目到期提醒】").setContentText(content).setSmallIcon(R.drawable.ic_launcher_small).setContentIntent(contentIntent)
						.setLargeIcon(LargeBitmap);
				Notification notify2 = builder.build();
				// FLAG_AUTO_CANCEL removes the notification once the user taps it.
				notify2.flags |= Notification.FLAG_AUTO_CANCEL;
				notify2.flags |= Notification.FLAG_SHOW_LIGHTS;
				// 设置为默认风格(声音，指示灯)
				notify2.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;
				// 指示灯颜色及亮灯时长
				notify2.ledARGB = 0xff0000ff;
				notify2.ledOnMS = 5000;
				// Each stage keeps its own id, so one run shows one notification per due stage.
				mNotificationManager.notify(stage.getId().hashCode(), notify2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * cancelAll removes every notification this app has posted, including ones not posted by this
	 * service.
	 */
	private void cancelAllNotifications() {
		NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
		// 清楚所有通知
		mNotificationManager.cancelAll();
	}

}
