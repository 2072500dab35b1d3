/*
 * Calls the detail screen's transfer and income methods directly and reads its investRecord
 * afterwards. The screen is built from a record passed in its intent and runs against a local API
 * server set up for each test. Each refused call leaves the toast and the record's values for the
 * test to check.
 */
package com.peldator.main.finance.current;

import android.content.Intent;

import com.peldator.database.entity.CurrentInvestRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The transfer and income rules of the current record's detail: amounts must be positive, a turn-out
 * of the whole balance leaves nothing, and an income of zero is allowed but not a negative one.
 */
@RunWith(RobolectricTestRunner.class)
public class CurrentRulesTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 picks a free port. The property points the app at this server and is cleared
        // after the test.
        server = ApiServer.start(0);
        System.setProperty("peldator.api", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("peldator.api");
    }

    @Test
    public void transfersMustBePositiveAndIncomeNotNegative() {
        CurrentInvestRecord record = new CurrentInvestRecord();
        // Starts with a balance of 100.5 and a total income of 3, the values the checks below
        // measure changes against.
        record.setBaobaoid("63");
        record.setBalance(100.5);
        record.setAllincome(3);
        CurrentProjectDetailActivity detail = Robolectric.buildActivity(CurrentProjectDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CurrentProjectDetailActivity.class)
                        .putExtra("CurrentInvestRecord", record)).setup().get();

        // A turn-in of 0.001 is positive yet refused with 请输入有效数字, so the check is stricter than
        // greater than zero.
        assertFalse(detail.applyTransfer(true, "0.001"));
        assertEquals("请输入有效数字", ShadowToast.getTextOfLatestToast());
        // Turning out exactly the balance, 100.5, is accepted and leaves 0, so an amount equal to
        // the balance passes.
        assertTrue(detail.applyTransfer(false, "100.5"));
        assertEquals(0, detail.investRecord.getBalance(), 0);

        // -1 is refused and the income stays 3. The zero at the next call is accepted and replaces
        // it.
        assertFalse(detail.setTotalIncome("-1"));
        assertEquals(3, detail.investRecord.getAllincome(), 0);
        assertTrue(detail.setTotalIncome("0"));
        assertEquals(0, detail.investRecord.getAllincome(), 0);
    }
}
