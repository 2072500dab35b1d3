/*
 * Tests three pieces of the bank book directly, without a launcher. The first is the adapter that
 * splits records per bank into waiting and done groups and sums them. The second is the
 * recent-bank list that keeps six banks, newest first and without repeats. The third is the
 * current-deposit form's bank check and yield conversion. A local API server runs around each
 * test, and a system property points the app at it.
 */
package com.peldator.main.finance.bank;

import android.app.Activity;

import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.BankInvestRecord;
import com.peldator.http.pojo.finance.BankBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules the bank book rests on: records grouped per bank into waiting and done, the recent-bank
 * list, and the current deposit form's checks.
 */
@RunWith(RobolectricTestRunner.class)
public class BankRulesTest {

    /**
     * Started on port 0 so that a free port is chosen. Its base URL reaches the app only through
     * the peldator.api property.
     */
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        // Set after the server starts and cleared after it stops, so no later test inherits this
        // address.
        System.setProperty("peldator.api", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("peldator.api");
    }

    /**
     * Sets curPrincipal equal to the principal and sets income directly; callers change
     * curPrincipal to model growth.
     */
    private static BankInvestRecord record(String bank, int type, double principal, double income, boolean done) {
        BankInvestRecord r = new BankInvestRecord();
        r.setBankName(bank);
        r.setType(type);
        r.setPrincipal(principal);
        r.income = income;
        r.curPrincipal = principal;
        r.isDone = done;
        return r;
    }

    @Test
    public void recordsAreGroupedPerBankIntoWaitingAndDone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BankInvestRecord fixed = record("招商银行", 1, 1000, 30, false);
        // Raised 50 above the principal of 1000, and this shows up in the income total below.
        fixed.curPrincipal = 1050;
        BankListAdapter2 adapter = new BankListAdapter2(activity, new AccountBook());
        // Four records in two banks: 招商银行 has a type 1 and a type 2, both waiting; 工商银行 has a type
        // 2 waiting and a type 0 that is done.
        adapter.init(Arrays.asList(fixed, record("招商银行", 2, 500, 0, false),
                record("工商银行", 2, 800, 0, false), record("工商银行", 0, 2000, 60, true)));

        // Two groups, not two banks: group 0 holds waiting banks and group 1 holds done ones.
        assertEquals(2, adapter.getGroupCount());
        BankCollectBean cmb = adapter.getChild2(0, 1);
        assertEquals("招商银行", cmb.bankName);
        // The income totals 80 = 30 + 50: the record's own 30 plus the 50 its curPrincipal has
        // gained.
        assertEquals(80, cmb.income, 0.001);
        // The principal is 1000 + 500 = 1500, taken from the principals and not from the raised
        // curPrincipal of 1050.
        assertEquals(1500, cmb.principal, 0.001);
        // A type 1 record in the group makes allCurrent false.
        assertFalse(cmb.allCurrent);
        BankCollectBean icbcWaiting = adapter.getChild2(0, 0);
        // Inside the waiting group, 工商银行 comes first, at index 0, ahead of 招商银行 at index 1.
        assertTrue(icbcWaiting.allCurrent);
        BankCollectBean icbcDone = adapter.getChild2(1, 0);
        assertTrue(icbcDone.done);
        assertEquals(60, icbcDone.income, 0.001);

        BankItemViewModel row = new BankItemViewModel(activity, new AccountBook());
        row.setRecord(icbcWaiting);
        // A waiting bank whose records are all current shows a run of spaces and a dash. A done
        // bank shows an empty string.
        assertEquals("     -", row.getYesterdayGains());
        row.setRecord(icbcDone);
        assertEquals("", row.getYesterdayGains());
    }

    @Test
    public void recentBanksKeepTheSixNewestOnce() {
        BankListActivity list = Robolectric.buildActivity(BankListActivity.class).setup().get();
        // Seven distinct banks are saved in order 1 to 7, and then bank 3 is chosen again.
        for (int i = 1; i <= 7; i++) {
            list.saveChosenBank(new BankBean(i, "银行" + i, null));
        }
        list.saveChosenBank(new BankBean(3, "银行3", null));
        list.showChosenBanks();

        // Only six are kept: bank 1, the oldest, is dropped, and bank 3 is moved rather than added
        // twice.
        assertEquals(6, list.chosenAdapter.getCount());
        // Newest first: 3, 7, 6, 5, 4, 2. That puts 4 at index 4 and 2 at index 5.
        assertEquals("银行3", list.chosenAdapter.getBank(0).name);
        assertEquals("银行7", list.chosenAdapter.getBank(1).name);
        assertEquals("银行4", list.chosenAdapter.getBank(4).name);
        assertEquals("银行2", list.chosenAdapter.getBank(5).name);
    }

    @Test
    public void currentDepositNeedsABankAndKeepsTheYieldAsAFraction() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BankInvestEditViewModel form = new BankInvestEditViewModel(activity, "book");
        // The grouping comma is accepted, so "1,000" becomes a principal of 1000.
        form.setBalance("1,000");
        form.setBank_yeild("2.5");
        // With no bank set, buildRecord returns null and shows the bank-name toast.
        assertNull(form.buildRecord());
        assertEquals("请输入银行名称", ShadowToast.getTextOfLatestToast());

        form.setBankBean(new BankBean(1, "中国银行", null));
        BankInvestRecord record = form.buildRecord();
        assertEquals(1000, record.getPrincipal(), 0.001);
        // The rate typed as a percent, 2.5, is stored as 2.5 / 100 = 0.025.
        assertEquals(0.025, record.getYield(), 1e-9);
        // The record is typed 2, the same type that makes a bank's group allCurrent above.
        assertEquals(2, record.getType());
    }
}
