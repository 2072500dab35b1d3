/*
 * Robolectric tests for repayment reminders. The end-to-end test drives the app's screens through
 * a FinanceSession to save an investment whose stage falls due today. It then replays the daily
 * alarm's saved broadcast, runs the service that the receiver started, and checks the posted
 * notification and the stored remind time. The other tests either seed records through the
 * database ops or change the reminder setting. They then inspect the shadow NotificationManager
 * and the app's started services. start and close run around every test, so each test sees the
 * current Robolectric application and ends with DBManager.quit.
 */
package com.peldator.receiver;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.peldator.AppLauncher;
import com.peldator.account.AccountManager;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.database.op.DBManager;
import com.peldator.database.op.InVestPrjStageOp;
import com.peldator.database.op.InVestRecordOp;
import com.peldator.main.finance.FinanceSession;
import com.peldator.main.my.AppSettings;
import com.peldator.service.NotificationRemindService;
import com.peldator.util.DateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 21: repayment reminders, by the daily alarm and a notification. */
@RunWith(RobolectricTestRunner.class)
public class RemindJobTest {

    /**
     * The Robolectric application for the running test, set again before each test; all system
     * services below come from it.
     */
    private Application app;

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void close() {
        // Runs after every test, whether its assertions passed or failed.
        DBManager.quit();
    }

    /**
     * From the start, as a logged-in user: a P2P record repaid in one day, valued yesterday, so its
     * stage is due today; the daily alarm that the main screen set reaches AlarmRemindReceiver,
     * which starts NotificationRemindService, which posts the notification for that stage.
     */
    @Test
    public void dailyAlarmPostsANotificationForAStageDueToday() throws Exception {
        // The session owns the launcher used below, and the finally block closes it even when an
        // assertion throws.
        FinanceSession session = new FinanceSession();
        try {
            AppLauncher host = session.app;
            host.launch();
            // Taps through "跳过" and "关闭" on the start screens before the entry "记一笔" can be
            // reached.
            host.tap("跳过");
            host.tap("关闭");
            host.tap("记一笔");
            host.tap("选择平台");
            host.tap("稳盈贷");
            host.tap("稳盈月月盈");
            host.type("请输入投资金额", "10000");
            host.tap("月");
            // The "天" label must show before the date is set; the assertion stops the test early
            // if the "月" tap did not switch the unit.
            assertTrue(host.texts().contains("天"));
            Calendar yesterday = Calendar.getInstance();
            // The date button is found by today's date in yyyy-MM-dd. The text must be formatted
            // before the calendar is moved back, or the tap would look for yesterday's label.
            host.tap(new SimpleDateFormat("yyyy-MM-dd").format(yesterday.getTime()));
            yesterday.add(Calendar.DAY_OF_MONTH, -1);
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // Calendar.MONTH is zero-based, which is what DatePickerDialog.updateDate takes, so no
            // adjustment is needed.
            picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
            host.tap("OK");
            host.tap("完成");

            ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
            // The alarm set while the main screen loaded; an interval of INTERVAL_DAY shows it
            // repeats daily.
            ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
            // Clears the services started during launch, so the next started service is the one
            // started by the alarm's receiver.
            shadowOf(app).clearStartedServices();
            // Sends the PendingIntent's saved intent directly instead of advancing the clock to
            // the trigger time.
            app.sendBroadcast(shadowOf(alarm.operation).getSavedIntent());
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedService();
            assertEquals(NotificationRemindService.class.getName(), started.getComponent().getClassName());

            // The service is built from the intent the receiver sent, then created and started
            // with flags 0 and start id 1.
            NotificationRemindService service = Robolectric.buildService(NotificationRemindService.class, started).create().startCommand(0, 1).get();
            assertTrue(shadowOf(service).isStoppedBySelf());
            NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification n = shadowOf(nm).getAllNotifications().get(0);
            assertEquals("【稳盈贷】稳盈月月盈 今日到期", shadowOf(n).getContentText());
            // The setting defaults to 0, so a positive value shows the service stored a remind
            // time.
            assertTrue((long) AppSettings.loadSetting(app, "project_due_to_remind_time", 0L) > 0);
        } finally {
            session.close();
        }
    }

    @Test
    public void eachStageDueTodayKeepsItsOwnNotification() {
        // The records below are added while "u1" is the current user.
        AccountManager.setCurrentUid("u1");
        for (String guid : new String[]{"r1", "r2", "r3"}) {
            // Each of the three loops adds one record and one stage, each with its own guid.
            InVestRecordOp.addOneRecord(new InVestPrjRecord(guid, "b1", "P", null, 1000, 0, 0.12, "p", 2, "m", "XXHB", "", "",
                    0, 0, 0, 20, "wait", "add", 0L, 0L, 2000L, 0L, null, null, 0, 2, 1, guid, null, null));
            InVestPrjStageOp.addInVestPrjStateList(Arrays.asList(
                    new InVestPrjStage("s" + guid, "b1", guid, 1, 1000, 10, DateUtils.tomorrowStartMillis() - 1000, "wait", 0L, 1000)));
        }
        Robolectric.buildService(NotificationRemindService.class).create().startCommand(0, 1);
        // Three notifications, not one, show that no stage's notification replaced another's.
        assertEquals(3, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void turnedOffRemindersStartNoService() {
        AppSettings.saveSetting(app, AppSettings.PROJECT_DUE_REMIND_KEY, false);
        // The receiver is called directly with the reminder action; with the setting off, the
        // assertion requires that no service was started.
        new AlarmRemindReceiver().onReceive(app, new Intent("com.peldator.remind.action"));
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void withNothingDueTheServiceStopsItself() {
        // The database holds no stages here, so nothing is due.
        NotificationRemindService service = Robolectric.buildService(NotificationRemindService.class).create().get();
        // onStartCommand is called directly with an empty Intent, so the service reads no extras.
        service.onStartCommand(new Intent(), 0, 1);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }
}
