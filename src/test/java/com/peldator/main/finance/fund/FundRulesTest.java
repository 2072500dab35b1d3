/*
 * Robolectric tests of the rules behind fund records, calling activity and view-model methods
 * directly instead of tapping. Each test starts an ApiServer on a free port and passes its base
 * URL through the peldator.api system property, which is cleared when the server stops. The tests
 * cover fund search matching and the refusal of money funds, the purchase form's fee range and
 * net-value check, and the paging of a fund's history that survives a failed load.
 */
package com.peldator.main.finance.fund;

import android.app.Activity;
import android.content.Intent;

import com.peldator.database.entity.InVestFundRecord;
import com.peldator.database.global.FundInfo;
import com.peldator.main.finance.fund.fastrecord.FundPurchaseViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.peldator.main.finance.p2p.P2PJobsTest.await;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the fund records rest on: fund search, the refusal of money funds, the purchase
 * form's checks, and the paging of a fund's net values.
 */
@RunWith(RobolectricTestRunner.class)
public class FundRulesTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port; the one actually used is read back from
        // baseUrl().
        server = ApiServer.start(0);
        // The property is set before any activity is built, so the app's requests go to this
        // server.
        System.setProperty("peldator.api", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        // Clearing it keeps a later test from reaching a server that is already stopped.
        System.clearProperty("peldator.api");
    }

    /**
     * Only code, name, type and jianpin are set; every other field keeps its default.
     */
    private static FundInfo fund(long code, String name, String type, String jianpin) {
        FundInfo info = new FundInfo();
        info.setCode(code);
        info.setName(name);
        info.setType(type);
        info.setJianpin(jianpin);
        return info;
    }

    @Test
    public void searchMatchesNameInitialsAndPaddedCodeAndRefusesMoneyFunds() {
        SearchFundActivity search = Robolectric.buildActivity(SearchFundActivity.class).setup().get();
        FundInfo stock = fund(110022, "易方达消费行业", "股票型", "yfdxfhy");
        FundInfo money = fund(1, "天弘余额宝", "货币型", null);
        search.setList(new ArrayList<>(Arrays.asList(stock, money)));

        // "消费" is part of the stock fund's name.
        assertEquals(Arrays.asList(stock), search.searchFunds("消费"));
        // Upper-case "YFD" still matches the lower-case jianpin "yfdxfhy".
        assertEquals(Arrays.asList(stock), search.searchFunds("YFD"));
        // Code 1 padded to six digits is "000001", which contains "00000"; 110022 does not.
        assertEquals(Arrays.asList(money), search.searchFunds("00000"));

        // The adapter holds only the money fund, so position 0 is that fund.
        search.adapter.setFundInfos(Arrays.asList(money));
        new FundSearchItemClickListener(search).onItemClick(null, null, 0, 0);
        // The refusal is a dialog, and no activity is started.
        assertTrue(search.alertDialog.isShowing());
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void purchaseNeedsAFeeUpTo1Point5AndTheDaysNetValue() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FundPurchaseViewModel form = new FundPurchaseViewModel(activity, "book");
        form.setFundInfo(fund(110022, "易方达消费行业", "股票型", "yfdxfhy"));
        form.setPrincle("1000");
        form.setConfirmDate(System.currentTimeMillis());
        // A fee of 2 is above the 1.5 limit, so the first check fails before any net value is
        // needed.
        form.setFee("2");
        form.savePurchase();
        assertEquals("申购费率请输入0－1.5%的数字", ShadowToast.getTextOfLatestToast());

        // 1.5 passes the fee check, which shows the limit is inclusive; the save then stops on the
        // missing net value instead.
        form.setFee("1.5");
        form.savePurchase();
        assertEquals("无法获取最新净值", ShadowToast.getTextOfLatestToast());
    }

    /** A history page that fails to load with the network gone comes with the next load-more. */
    @Test
    public void aFailedHistoryPageComesWithTheNextLoadMore() throws Exception {
        // Only the fund code is set, which is what the detail screen pages the history by.
        InVestFundRecord record = new InVestFundRecord();
        record.setCode(110022);
        FundFinanceDetailActivity detail = Robolectric.buildActivity(FundFinanceDetailActivity.class, new Intent()
                .putExtra("InVestFundRecord", record)).setup().get();
        // Gaining window focus starts the first history load, which fills 30 rows.
        detail.onWindowFocusChanged(true);
        // await polls up to 200 times, about 20 ms each, and fails if the condition never holds.
        await(() -> detail.historyAdapter.getCount() == 30);
        // The port is kept so the server can come back at the same address, which the open
        // activity still uses.
        int port = URI.create(server.baseUrl()).getPort();
        server.stop();
        detail.onLoadMore();
        // currentPage returning to 0 means the failed page was not counted as loaded.
        await(() -> detail.currentPage == 0);
        server = ApiServer.start(port);
        detail.onLoadMore();
        // The retried page adds the next 30 rows, for 60.
        await(() -> detail.historyAdapter.getCount() == 60);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -30);
        // Rows run one per day from today, so rows 0 to 29 cover today back to 29 days ago, and
        // row 30, the first of the second page, is 30 days ago.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()), detail.historyAdapter.getValue(30).valueDate);
    }
}
