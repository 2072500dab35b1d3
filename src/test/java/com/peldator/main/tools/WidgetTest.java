package com.peldator.main.tools;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

import com.peldator.AppLauncher;
import com.peldator.R;
import com.peldator.main.my.SignInActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 34: the home-screen widget, configured by the launcher, whose buttons open the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private final AppLauncher app = new AppLauncher();

    @Before
    public void start() throws Exception {
        app.startServer();
        app.launch();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void theLauncherAddsTheWidgetAndItsSignInButtonOpensSignIn() throws Exception {
        AppWidgetManager manager = AppWidgetManager.getInstance(app.current());
        int id = shadowOf(manager).createWidget(BddWidgetProvider.class, R.layout.bdd_appwidget);
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        ActivityController<BddWidgetConfigureActivity> controller = Robolectric.buildActivity(BddWidgetConfigureActivity.class, configure).setup();
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
        assertEquals(id, shadowOf(controller.get()).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        View widget = shadowOf(manager).getViewFor(id);
        widget.findViewById(R.id.qiandao).performClick();
        assertEquals(SignInActivity.class.getName(), shadowOf(app.current().getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
