/*
 * Checks the screen of paybacks due in the coming month for one P2P record. The record, the book
 * and the activity all come from a shared P2PJobsTest helper. Its setUp and tearDown wrap every
 * test, so add and open work only between them.
 */
package com.peldator.main.finance;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.main.finance.p2p.P2PJobsTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 10's latest paybacks: the coming month of paybacks and its stages. */
@RunWith(RobolectricTestRunner.class)
public class LatestPaybackJobTest {
    /**
     * Holds all of the state: the book, the stored record and the opened activity. This class only
     * forwards the JUnit lifecycle to it, so every call on it must come after setUp.
     */
    final P2PJobsTest jobs = new P2PJobsTest();

    @Before
    public void setUp() throws Exception {
        jobs.setUp();
    }

    @After
    public void tearDown() throws Exception {
        jobs.tearDown();
    }

    @Test
    public void latestPaybacksShowTheComingMonth() {
        // The last argument stamps the record with the current time, so the stage and point counts
        // below are measured against today's month whenever the test runs.
        jobs.add("聚财宝", "3000", "12", "3", "等额本息", System.currentTimeMillis());
        LastestPaybackActivity latest = jobs.open(LastestPaybackActivity.class,
                new Intent(P2PJobsTest.app(), LastestPaybackActivity.class).putExtra("AccountBook", jobs.book));
        ListView stages = (ListView) latest.findViewById(R.id.stage_list_view);
        // The stage list and pointAdapter are counted apart. The list holds 2 rows while the point
        // adapter holds 3 items, so the two views are not sized from the same collection.
        assertEquals(2, stages.getAdapter().getCount());
        assertEquals(3, latest.pointAdapter.getCount());
        assertTrue(((TextView) latest.findViewById(R.id.month_total_princal_and_interest)).getText().toString().startsWith("本息合计 1"));
        // Each stage's principal keeps its fraction (等额本息: 990.07, 999.97, 1009.97).
        assertTrue(((TextView) latest.findViewById(R.id.month_total_princal)).getText().toString().matches("(990\\.07|999\\.97|1,009\\.97)元"));
    }
}
