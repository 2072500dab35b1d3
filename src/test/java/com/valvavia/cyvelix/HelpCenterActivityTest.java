package com.valvavia.cyvelix;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.cyvelix.HelpDeskServer;
import com.cyvelix.manager.Kf5Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 36: the help centre lists the server's categories; a category opens its sections.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpCenterActivityTest {

    @Test
    public void categoriesLoadAndOpenTheirSections() throws Exception {
        Activity host = HelpDeskServer.init();
        Kf5Launcher.INSTANCE.startHelpCenter(host, 0);
        Intent started = shadowOf(host).getNextStartedActivity();
        HelpCenterActivity activity = Robolectric.buildActivity(HelpCenterActivity.class, started).setup().get();
        final ListView list = (ListView) activity.findViewById(com.cyvelix.utils.ResourceHelper.getViewId("help_center_listview"));
        HelpDeskServer.waitFor(() -> list.getAdapter().getCount() == 2);
        shadowOf(list).performItemClick(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpCenterTypeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("id"));
    }
}
