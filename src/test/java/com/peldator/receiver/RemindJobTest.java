package com.peldator.receiver;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.peldator.account.AccountManager;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.database.op.DBManager;
import com.peldator.database.op.InVestPrjStageOp;
import com.peldator.database.op.InVestRecordOp;
import com.peldator.main.my.AppSettings;
import com.peldator.service.NotificationRemindService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 21: the daily alarm reaches AlarmRemindReceiver, which starts NotificationRemindService, which
 * posts one notification for a stage due today.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindJobTest {

    private Application app;

    @Before
    public void login() {
        app = RuntimeEnvironment.getApplication();
        AccountManager.setCurrentUid("u1");
    }

    @After
    public void close() {
        DBManager.quit();
    }

    private void addStageDueToday() {
        InVestRecordOp.addOneRecord(new InVestPrjRecord("r1", "b1", "安心贷", null, 1000, 0, 0.12, "p", 1, "m", "hbfx", "", "",
                0, 0, 0, 20, "wait", "add", 0L, 0L, 2000L, 0L, null, null, 0, 2, 1, "月月盈", null, null));
        InVestPrjStage stage = new InVestPrjStage("s1", "b1", "r1", 1, 1000, 10, System.currentTimeMillis(), "wait", 0L, 1000);
        InVestPrjStageOp.addInVestPrjStateList(Collections.singletonList(stage));
    }

    @Test
    public void dailyAlarmPostsANotificationForAStageDueToday() {
        addStageDueToday();
        AppSettings.setRemindService(app);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);

        app.sendBroadcast(shadowOf(alarm.operation).getSavedIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotificationRemindService.class.getName(), started.getComponent().getClassName());

        Robolectric.buildService(NotificationRemindService.class, started).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("【安心贷】月月盈 今日到期", shadowOf(n).getContentText());
        assertTrue((long) AppSettings.loadSetting(app, "project_due_to_remind_time", 0L) > 0);
    }

    @Test
    public void turnedOffRemindersStartNoService() {
        AppSettings.saveSetting(app, AppSettings.PROJECT_DUE_REMIND_KEY, false);
        new AlarmRemindReceiver().onReceive(app, new Intent("com.peldator.remind.action"));
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void withNothingDueTheServiceStopsItself() {
        NotificationRemindService service = Robolectric.buildService(NotificationRemindService.class).create().get();
        service.onStartCommand(new Intent(), 0, 1);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }
}
