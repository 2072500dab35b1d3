package com.peldator.main.finance.p2p.balance;

import android.app.DatePickerDialog;

import com.peldator.AppLauncher;
import com.peldator.database.op.AccountBookOp;
import com.peldator.main.finance.FinanceSession;
import com.peldator.util.DateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 13: a platform's balance log, opened from its statistics screen once the balance is shown,
 * records a recharge and a withdrawal on the server and lists them back.
 */
@RunWith(RobolectricTestRunner.class)
public class BalanceJobTest {
    private FinanceSession session;

    @Before
    public void setUp() throws Exception {
        session = new FinanceSession();
        AccountBookOp.addBook(AccountBookOp.creatAccountBook(AccountBookOp.BOOK_TYPE_P2P));
    }

    @After
    public void tearDown() {
        session.close();
    }

    @Test
    public void rechargeAndWithdrawalAreLogged() throws Exception {
        AppLauncher app = session.app;
        app.launch();
        app.tap("跳过");
        app.tap("关闭");
        app.tap("记一笔");
        app.tap("选择平台");
        app.tap("稳盈贷");
        app.tap("稳盈月月盈");
        app.type("请输入投资金额", "10000");
        app.tap("完成");
        app.tap("平台配置");
        app.tap("10000.00元");
        app.tap("余额设置");
        app.tap("OFF");
        app.current().onBackPressed();
        app.settle();
        // A platform with no log yet has a balance of 0.
        assertTrue(app.texts().contains("0"));
        BalanceRecordsActivity records = (BalanceRecordsActivity) app.tap("平台余额：");

        app.tap("充值");
        app.type("请输入金额", "1000");
        app.tap("确定");
        assertEquals(1, records.adapter.getItemCount());

        app.tap("提现");
        app.type("请输入金额", "100");
        app.type("请输入手续费", "200");
        app.tap("确定");
        assertEquals("请输入正确的手续费", ShadowToast.getTextOfLatestToast());
        // The fee unit toggle (元 / %) turns the fee into a rate, of at most 100.
        app.tap("元");
        app.tap("确定");
        assertEquals("请输入正确的手续费率", ShadowToast.getTextOfLatestToast());
        app.type("200", "2");
        app.tap("确定");
        assertEquals(2, records.adapter.getItemCount());
        assertTrue(app.texts().contains("900"));

        // The dialog's date opens the date picker; 取消 closes the dialog.
        app.tap("充值");
        app.tap("取消");
        assertNull(records.getSupportFragmentManager().findFragmentByTag("BalanceRechargeDialog"));
        app.tap("充值");
        app.tap(DateUtils.formatDottedDate(System.currentTimeMillis()));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        assertTrue(records.getSupportFragmentManager().findFragmentByTag("BalanceRechargeDialog").isVisible());
        // Once the picker closes, the recharge dialog under it takes the recharge.
        app.tap("OK");
        app.type("请输入金额", "500");
        app.tap("确定");
        assertEquals(3, records.adapter.getItemCount());
        assertTrue(app.texts().contains("1400"));

        // A load-more that fails with the network gone gives its page back.
        int port = URI.create(app.server.baseUrl()).getPort();
        app.server.stop();
        records.onLoadMore();
        app.settle();
        app.server = ApiServer.start(port);
        assertEquals(0, records.page);
    }
}
