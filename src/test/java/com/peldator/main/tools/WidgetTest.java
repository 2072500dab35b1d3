/*
 * Drives the launched app in Robolectric: it dismisses the start screens, logs in, creates a
 * widget through the shadow AppWidgetManager, and runs the configure activity with that widget's
 * id. It checks that the activity answers RESULT_OK with the same id, then clicks the widget's
 * buttons and checks which screen settles on top. The second half turns the gesture lock on from
 * the settings screen and configures another widget, checking its result once the pattern is drawn
 * in the dialog. The AppLauncher field is shared by setup, test and teardown: the server starts
 * before launch, and stop runs after each test.
 */
package com.peldator.main.tools;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

import com.peldator.AppLauncher;
import com.peldator.R;
import com.peldator.gesturelock.GestureLockTest;
import com.peldator.main.my.MyTest;
import com.peldator.main.my.SignInActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 34: the home-screen widget, configured by the launcher, whose buttons open the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own launcher, and
     * start and stop pair up on it.
     */
    private final AppLauncher app = new AppLauncher();

    @Before
    public void start() throws Exception {
        // The server is started before launch, so the launch runs with the server already up.
        app.startServer();
        app.launch();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void theLauncherAddsTheWidgetWhoseButtonsOpenTheAppsScreens() throws Exception {
        app.tap("跳过");
        app.tap("关闭");
        MyTest.login(app, "13800000034");
        // Kept so that assertSame can later prove the payback-plan button returns to this very
        // activity instance and not to a new one.
        Activity main = app.current();
        AppWidgetManager manager = AppWidgetManager.getInstance(main);
        // createWidget returns the new widget id, which the configure intent has to carry as
        // EXTRA_APPWIDGET_ID.
        int id = shadowOf(manager).createWidget(BddWidgetProvider.class, R.layout.bdd_appwidget);
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        ActivityController<BddWidgetConfigureActivity> controller = Robolectric.buildActivity(BddWidgetConfigureActivity.class, configure).setup();
        // RESULT_OK with the same id in the result intent is the configure-activity contract that
        // lets the host keep the widget.
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
        assertEquals(id, shadowOf(controller.get()).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        // getViewFor gives the widget's inflated layout, so its buttons can be clicked like
        // ordinary views.
        View widget = shadowOf(manager).getViewFor(id);
        widget.findViewById(R.id.qiandao).performClick();
        assertTrue(app.settle() instanceof SignInActivity);
        // With no P2P book the payback plan finishes in onCreate and starts the app again, which
        // comes back to the open main screen.
        widget.findViewById(R.id.project_plan).performClick();
        assertSame(main, app.settle());

        // With the gesture lock on, a widget added is kept once the right pattern unlocks it.
        app.tap("我的");
        app.tap("设置");
        // Tapping OFF starts switching the gesture lock on, and the same four-point pattern 0, 1,
        // 2, 5 is drawn twice in a row on the lock view.
        app.tap("OFF");
        GestureLockTest.draw(app, app.current().findViewById(R.id.gesture_lock_view), 0, 1, 2, 5);
        GestureLockTest.draw(app, app.current().findViewById(R.id.gesture_lock_view), 0, 1, 2, 5);
        int locked = shadowOf(manager).createWidget(BddWidgetProvider.class, R.layout.bdd_appwidget);
        // The first configure intent is reused, and putExtra replaces its id extra with the new
        // widget's id.
        controller = Robolectric.buildActivity(BddWidgetConfigureActivity.class, configure.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, locked)).setup();
        // With the lock on, the configure activity shows a dialog that holds a lock view, and the
        // same pattern is drawn there before the result is read.
        GestureLockTest.draw(app, ShadowDialog.getLatestDialog().findViewById(R.id.gesture_lock_view), 0, 1, 2, 5);
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
        assertEquals(locked, shadowOf(controller.get()).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
    }
}
