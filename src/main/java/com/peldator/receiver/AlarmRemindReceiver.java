/*
 * On any broadcast it receives, starts NotificationRemindService to check for due investment
 * stages, but only when AppSettings reports reminders as enabled.
 */
package com.peldator.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.peldator.main.my.AppSettings;
import com.peldator.service.NotificationRemindService;

public class AlarmRemindReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		
		if(AppSettings.isRemindEnabled(context)){
			Intent intent2 = new Intent(context, NotificationRemindService.class);
			context.startService(intent2);
		}
	}

}
