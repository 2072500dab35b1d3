package com.peldator.main.finance.fund;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import com.peldator.AppLauncher;
import com.peldator.R;
import com.peldator.database.entity.InVestFundRecord;
import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.InVestFundRecordOp;
import com.peldator.main.MainTabActivity;
import com.peldator.main.finance.AddInvestActivity;
import com.peldator.main.finance.FinanceSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.peldator.main.finance.FinanceSession.idle;

/**
 * Job 17, from the start: 记基金, a fund searched by name and recorded as a purchase, a scheduled
 * and a shorthand record; the purchase's detail then takes a purchase and a redemption, and its
 * operation records list them.
 */
@RunWith(RobolectricTestRunner.class)
public class FundRecordsTest {

    private FinanceSession session;

    @Before
    public void logIn() throws Exception {
        session = new FinanceSession();
    }

    @After
    public void close() {
        session.close();
    }

    /** Picks today in the date dialog that the form just opened. */
    static void pickToday() throws InterruptedException {
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private void searchFund(AddInvestActivity add, String key, String fund) throws Exception {
        session.app.type("输入基金名称、代码或拼音", key);
        AppLauncher.awaitBackground();
        assertSame(add, session.app.tap(fund));
    }

    /** From the start, 记基金's form. */
    private AddInvestActivity fundForm() throws Exception {
        AppLauncher app = session.app;
        app.launch();
        app.tap("跳过");
        app.tap("关闭");
        return (AddInvestActivity) app.tap("记基金");
    }

    /** Saves the form with 完成 and opens the 记录 of the fund in the list's first row. */
    private void saveAndOpenRecords(String fund) throws Exception {
        MainTabActivity main = (MainTabActivity) session.app.tap("完成");
        FinanceSession.shownRow((ListView) main.findViewById(R.id.current_listview), 1);
        session.app.tap(fund);
        session.app.tap("记录");
        AppLauncher.awaitBackground();
    }

    /** From the start, 记基金's form for a purchase of 1000 in 招商中证白酒, confirmed today. */
    private AddInvestActivity purchaseOf1000() throws Exception {
        AppLauncher app = session.app;
        AddInvestActivity add = fundForm();
        app.tap("选择基金");
        searchFund(add, "白酒", "招商中证白酒");
        // The confirm date beside its label 申购确认日 shows a blank until a date is picked.
        app.tap(" ");
        pickToday();
        app.type("请输入申购金额", "1000");
        return add;
    }

    @Test
    public void addsSearchedFundThreeWaysThenPurchasesRedeemsAndListsOperations() throws Exception {
        AppLauncher app = session.app;
        AddInvestActivity add = purchaseOf1000();
        // 再记一笔 saves and clears the form for the next record; 完成 would close the screen.
        assertSame(add, app.tap("再记一笔"));
        assertTrue(app.texts().toString(), app.texts().contains("toast: 保存成功"));

        app.tap("定投");
        app.tap("选择基金");
        searchFund(add, "白酒", "招商中证白酒");
        app.type("请输入申购金额", "500");
        app.tap("再记一笔");

        // Shorthand, for a fund the book does not hold yet: the principal typed for 100 shares gives
        // the profit at the day's net value.
        app.tap("快速记");
        app.tap("选择基金");
        searchFund(add, "xiaofei", "易方达消费行业");
        TextView profit = (TextView) app.view("持仓盈亏");
        app.type("请输入持仓份额", "100");
        app.type("申购金额", "250");
        double worth = Double.parseDouble(app.texts().stream().filter(t -> t.startsWith("最新市值:")).findFirst().get().substring(5));
        assertEquals(worth - 250, Double.parseDouble(profit.getText().toString()), 0.005);
        MainTabActivity main = (MainTabActivity) app.tap("完成");
        List<InVestFundRecord> records = InVestFundRecordOp.loadRecordByBookId(
                AccountBookOp.queryFistBookByType(AccountBookOp.BOOK_TYPE_FUND).getUuid());
        assertEquals(3, records.size());

        // The purchase of 1000 is the third row; its market value moves with the day's net value.
        ListView funds = (ListView) main.findViewById(R.id.current_listview);
        funds.performItemClick(FinanceSession.shownRow(funds, 3), 3, funds.getItemIdAtPosition(3));
        app.settle();
        assertTrue(app.current() instanceof FundFinanceDetailActivity);
        // From the start the detail lists the fund's net values, today's first.
        assertTrue(app.texts().toString(), app.texts().contains(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        app.tap("买入记录");
        app.tap(" ");
        pickToday();
        app.type("输入申购金额", "200");
        app.tap("确认");
        assertTrue(app.texts().toString(), app.texts().contains("1200"));
        app.tap("赎回记录");
        app.tap(" ");
        pickToday();
        app.type("输入赎回份额", "10");
        app.tap("确认");
        app.tap("记录");
        AppLauncher.awaitBackground();
        FinanceSession.shownRow((ListView) app.current().findViewById(R.id.fund_opt_record_list), 0);
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("赎回", "赎回份额", "10", "申购", "申购金额", "200")));
    }

    /** A purchase fee such as 0.29% keeps its hundredths: the purchase's edit form shows it back. */
    @Test
    public void aPurchaseFeeKeepsItsHundredths() throws Exception {
        AppLauncher app = session.app;
        purchaseOf1000();
        app.type("申购费率（%）", "0.29");
        saveAndOpenRecords("招商中证白酒(161725)");
        FinanceSession.shownRow((ListView) app.current().findViewById(R.id.fund_opt_record_list), 0);
        app.tap("申购");
        app.tap("修改记录");
        assertTrue(app.texts().toString(), app.texts().contains("0.29"));
    }

    /** On both delete dialogs 取消 keeps what was asked about: the purchase and then the fund; 确定删除 deletes the fund. */
    @Test
    public void deleteDialogsCancelKeepsAndConfirmDeletes() throws Exception {
        AppLauncher app = session.app;
        purchaseOf1000();
        saveAndOpenRecords("招商中证白酒(161725)");
        FinanceSession.shownRow((ListView) app.current().findViewById(R.id.fund_opt_record_list), 0);
        app.tap("申购");
        app.tap("删除记录");
        app.tap("取消");
        AppLauncher.awaitBackground();
        assertTrue(app.texts().toString(), app.settle() instanceof FundOperationRecordActivity && app.texts().contains("申购金额"));
        app.back();
        app.tap("删除");
        app.tap("取消");
        AppLauncher.awaitBackground();
        assertTrue(app.settle() instanceof FundFinanceDetailActivity);
        app.tap("删除");
        app.tap("确定删除");
        AppLauncher.awaitBackground();
        app.settle();
        assertTrue(InVestFundRecordOp.loadRecordByBookId(AccountBookOp.queryFistBookByType(AccountBookOp.BOOK_TYPE_FUND).getUuid()).isEmpty());
    }

    /** 结束定投's dialog keeps the plan on 取消 and ends it on 确定. */
    @Test
    public void endingAPlanCancelKeepsAndConfirmEnds() throws Exception {
        AppLauncher app = session.app;
        AddInvestActivity add = purchaseOf1000();
        app.tap("定投");
        app.tap("选择基金");
        searchFund(add, "白酒", "招商中证白酒");
        app.type("请输入申购金额", "500");
        saveAndOpenRecords("招商中证白酒(161725)");
        app.tap("结束定投");
        app.tap("取消");
        AppLauncher.awaitBackground();
        assertTrue(app.texts().toString(), app.settle() instanceof FundOperationRecordActivity && app.texts().contains("结束定投"));
        app.tap("结束定投");
        app.tap("确定");
        AppLauncher.awaitBackground();
        app.settle();
        assertTrue(app.texts().toString(), app.texts().contains("toast: 关闭成功") && !app.texts().contains("结束定投"));
    }

    /** A shorthand edited with only its principal keeps that principal. */
    @Test
    public void anEditedShorthandKeepsItsPrincipal() throws Exception {
        AppLauncher app = session.app;
        AddInvestActivity add = fundForm();
        app.tap("快速记");
        app.tap("选择基金");
        searchFund(add, "xiaofei", "易方达消费行业");
        app.type("请输入持仓份额", "100");
        app.type("申购金额", "250");
        saveAndOpenRecords("易方达消费行业(110022)");
        FinanceSession.shownRow((ListView) app.current().findViewById(R.id.fund_opt_record_list), 0);
        app.tap("快速记账");
        ModifyShorthandActivity edit = (ModifyShorthandActivity) app.tap("修改记录");
        edit.binding.principleEdit.requestFocus();
        edit.binding.principleEdit.setText("300");
        app.tap("完成");
        InVestFundRecord record = InVestFundRecordOp.loadRecordByBookId(
                AccountBookOp.queryFistBookByType(AccountBookOp.BOOK_TYPE_FUND).getUuid()).get(0);
        assertEquals(300, record.getWorth() - record.getProfit(), 0.01);
    }
}
