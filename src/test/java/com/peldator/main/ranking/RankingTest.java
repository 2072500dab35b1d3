package com.peldator.main.ranking;

import android.app.Dialog;
import android.view.ViewGroup;

import com.peldator.AppLauncher;
import com.peldator.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 29: the platform ranking, sorted by a column and filtered by the rank lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp", shadows = {AppLauncher.RealTabHost.class, AppLauncher.RealTabSpec.class})
public class RankingTest {
    private final AppLauncher app = new AppLauncher();

    @Before
    public void start() throws Exception {
        app.startServer();
        app.launch();
        app.tap("跳过");
        app.tap("排行榜");
    }

    @After
    public void stop() {
        app.stop();
    }

    private List<String> yields() {
        return app.texts().stream().filter(t -> t.endsWith("%")).collect(Collectors.toList());
    }

    @Test
    public void theYieldColumnSortsTheRanking() throws Exception {
        assertEquals(3, yields().size());
        app.tap("收益率");
        List<String> once = yields();
        app.tap("收益率");
        List<String> twice = yields();
        assertTrue(once.toString(), once.equals(java.util.Arrays.asList("10.5%", "9.8%", "8.5%")) || once.equals(java.util.Arrays.asList("8.5%", "9.8%", "10.5%")));
        java.util.Collections.reverse(twice);
        assertEquals(once, twice);
    }

    @Test
    public void aTopTenFilterLeavesOutUnrankedPlatforms() throws Exception {
        app.current().findViewById(R.id.right_btn).performClick();
        app.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup wdty = (ViewGroup) dialog.findViewById(R.id.filter_wdty);
        ((ViewGroup) wdty.getChildAt(1)).getChildAt(1).performClick();
        dialog.findViewById(R.id.filter_button).performClick();
        app.settle();
        assertEquals(2, yields().size());
        assertFalse(yields().contains("8.5%"));
    }
}
