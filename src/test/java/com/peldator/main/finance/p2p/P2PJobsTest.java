package com.peldator.main.finance.p2p;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.peldator.AppLauncher;
import com.peldator.R;
import com.peldator.binding.FragmentAssetsCollectBinding;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.InVestPlatfrom;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.InVestPrjStageOp;
import com.peldator.database.op.InVestRecordOp;
import com.peldator.main.MainTabActivity;
import com.peldator.main.finance.AddInvestActivity;
import com.peldator.main.finance.CollectAssetsViewModel;
import com.peldator.main.finance.FinancePagerAdapter;
import com.peldator.main.DybApplication;
import com.peldator.main.finance.FinanceSession;
import com.peldator.main.finance.p2p.pick.ProjectListActivity;
import com.peldator.util.DateUtils;
import com.peldator.util.InvestCalcUtils;

import apiserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * P2P bookkeeping through the app's own screens: a record added from a picked platform and project,
 * edited and deleted (job 9), its repayment stages listed and marked repaid (job 10), and platform
 * statistics, configuration and sort order (job 12).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P2PJobsTest {
    public FinanceSession session;
    public AccountBook book;

    @Before
    public void setUp() throws Exception {
        session = new FinanceSession();
        book = AccountBookOp.creatAccountBook(AccountBookOp.BOOK_TYPE_P2P);
        AccountBookOp.addBook(book);
    }

    /** Closes every screen the test opened, and lets their loads end, before the data goes. */
    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
        final ThreadPoolExecutor background = (ThreadPoolExecutor) DybApplication.getNetworkExecutor();
        await(() -> background.getActiveCount() == 0 && background.getQueue().isEmpty());
        session.close();
    }

    final List<ActivityController<?>> opened = new ArrayList<>();

    public <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen;
    }

    public <T extends Activity> T open(Class<T> type, Intent intent) {
        return start(type, intent).get();
    }

    /** Runs background loads and the main looper until the condition holds. */
    public static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static AddP2PProjectViewModel form(AddInvestActivity add) {
        return ((AddP2PProjectFragment) add.getSupportFragmentManager().findFragmentById(R.id.content_framelayout)).viewModel;
    }

    AddInvestActivity openForm(InVestPrjRecord edit) {
        Intent intent = new Intent(app(), AddInvestActivity.class).putExtra("AccountBook", book);
        return open(AddInvestActivity.class, edit == null ? intent : intent.putExtra("EditRecord", edit));
    }

    /** Fills the form as typed and saves it; returns the saved record. */
    public InVestPrjRecord add(String platform, String principal, String yield, String cycle, String repayWay, long valueDate) {
        AddP2PProjectViewModel vm = form(openForm(null));
        vm.setP2p_valuedate(valueDate);
        vm.setP2p_platformName(platform);
        vm.setP2p_projectName(platform + "1号");
        vm.setP2p_principal(principal);
        vm.setP2p_yeild(yield);
        vm.setP2p_cycle(cycle);
        vm.setP2p_pm(repayWay);
        vm.saveAndClose();
        List<InVestPrjRecord> records = InVestRecordOp.loadRecordByBookId(book.getUuid());
        return records.get(records.size() - 1);
    }

    /** From the start: 记一笔, then 选择平台 and this platform; returns the open add form, the project list over it. */
    AddInvestActivity pickPlatform(String platform) throws Exception {
        AppLauncher app = session.app;
        app.launch();
        app.tap("跳过");
        app.tap("关闭");
        AddInvestActivity add = (AddInvestActivity) app.tap("记一笔");
        app.tap("选择平台");
        app.tap(platform);
        return add;
    }

    /** The P2P book's payback calendar, turned to the next month. */
    FinanceStageInfoActivity nextMonthPaybacks() throws Exception {
        session.app.tap("回款日历");
        FinanceStageInfoActivity paybacks = (FinanceStageInfoActivity) session.app.tap(">");
        AppLauncher.awaitBackground();
        return paybacks;
    }

    @Test
    public void addFromPickedProjectThenEditAndDelete() throws Exception {
        AddInvestActivity add = pickPlatform("稳盈贷");
        // Each project shows its value date.
        assertTrue(session.app.texts().contains("2017-01-02"));
        // The picked project comes back to the open form, which the manifest makes singleTask.
        assertSame(add, session.app.tap("稳盈月月盈"));
        assertEquals("稳盈贷", form(add).getPlatformName());
        session.app.type("请输入投资金额", "10,000");
        session.app.type("备注", "月度");
        session.app.tap("完成");
        assertTrue(add.isFinishing());

        InVestPrjRecord record = InVestRecordOp.loadRecordByBookId(book.getUuid()).get(0);
        assertEquals("稳盈月月盈", record.getProjectname());
        assertEquals("hbfx", record.getPm());
        assertEquals(0.096, record.getYield(), 1e-9);
        assertEquals(1, InVestPrjStageOp.loadInVestPrjStageByGuId(record.getGuid()).size());

        // Its stage in the payback calendar opens the record, which shows its remark.
        nextMonthPaybacks();
        session.app.tap("稳盈月月盈(1/1)");
        assertTrue(session.app.texts().contains("备注：月度"));
        session.app.tap("编辑");
        session.app.type("10000", "20000");
        session.app.tap("保存修改");
        double principal = 0;
        for (InVestPrjStage stage : InVestPrjStageOp.loadInVestPrjStageByGuId(record.getGuid())) {
            principal += stage.getShouldprincipal();
        }
        assertEquals(20000, principal, 1e-6);

        session.app.tap("删除");
        session.app.tap("确定");
        assertTrue(InVestRecordOp.loadRecordByBookId(book.getUuid()).isEmpty());
        assertTrue(InVestPrjStageOp.loadInVestPrjStageByGuId(record.getGuid()).isEmpty());
    }

    /** A project name typed in the project list's own-project dialog is the one the form shows. */
    @Test
    public void aTypedProjectNameReachesTheForm() throws Exception {
        AddInvestActivity add = pickPlatform("稳盈贷");
        session.app.tap("自定义");
        session.app.type("请输入项目名称", "稳盈自选");
        assertSame(add, session.app.tap("确定"));
        assertEquals("稳盈贷", form(add).getPlatformName());
        assertEquals("稳盈自选", form(add).getProjectName());
    }

    /** A project list that can't be loaded stops loading and says so. */
    @Test
    public void aFailedProjectLoadStopsLoadingAndSaysSo() throws Exception {
        AppLauncher app = session.app;
        app.launch();
        app.tap("跳过");
        app.tap("关闭");
        app.tap("记一笔");
        app.tap("选择平台");
        int port = URI.create(app.server.baseUrl()).getPort();
        app.server.stop();
        ProjectListActivity projects = (ProjectListActivity) app.tap("稳盈贷");
        app.settle();
        app.server = ApiServer.start(port);
        assertFalse(projects.findViewById(R.id.loading_view).isShown());
        assertEquals("获取数据失败", ShadowToast.getTextOfLatestToast());
    }

    public static boolean tapText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tapText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void formRefusesWhatTheRulesForbid() throws Exception {
        session.app.launch();
        session.app.tap("跳过");
        session.app.tap("关闭");
        AddP2PProjectViewModel vm = form((AddInvestActivity) session.app.tap("记一笔"));
        vm.setP2p_platformName("稳盈贷");
        vm.setP2p_projectName("季盈");
        vm.setP2p_principal("20000000");
        vm.setP2p_yeild("10");
        vm.setP2p_cycle("4");
        vm.saveAndClose();
        assertEquals("投资金额不能超过1千万", ShadowToast.getTextOfLatestToast());
        vm.setP2p_principal("1000");
        vm.setP2p_pm("按季付息到期还本");
        vm.saveAndClose();
        assertEquals(app().getString(R.string.cs_yxdj_remind, "按季付息到期还本"), ShadowToast.getTextOfLatestToast());
        // The fixed payment day way, picked from the list, asks for that day.
        vm.onRepayWayClick();
        ((ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 6, 6);
        assertEquals("rjyfdb", InvestCalcUtils.nameToRepayMode(app(), vm.getPm()));
        assertTrue(vm.isShowPaymentDate());
        vm.setP2p_cycletype(false);
        vm.setP2p_pm("一次性还本付息");
        vm.setP2p_cycle("1826");
        vm.saveAndClose();
        assertEquals(app().getString(R.string.pls_input_dealtime_error), ShadowToast.getTextOfLatestToast());
        assertTrue(InVestRecordOp.loadRecordByBookId(book.getUuid()).isEmpty());
    }

    /** The tab's 资产统计 page, as its figures stand. */
    static CollectAssetsViewModel collectPage(MainTabActivity main) {
        return DataBindingUtil.<FragmentAssetsCollectBinding>findBinding(
                ((FinancePagerAdapter) FinanceSession.bookPager(main).getAdapter()).getItem(0).getView()).getViewModel();
    }

    @Test
    public void stagesAreListedAndMarkedRepaid() throws Exception {
        pickPlatform("稳盈贷");
        session.app.tap("稳盈季季盈");
        session.app.type("请输入投资金额", "9000");
        MainTabActivity main = (MainTabActivity) session.app.tap("完成");
        assertEquals("9236.25", collectPage(main).getCollect_totalWaitAssets());

        // Next month's stage, the first of three, is marked repaid from its status.
        FinanceStageInfoActivity paybacks = nextMonthPaybacks();
        assertTrue(session.app.texts().contains("稳盈季季盈(1/3)"));
        paybacks.findViewById(R.id.my_finance_project_status).performClick();
        session.app.tap("已收");
        List<InVestPrjStage> done = InVestPrjStageOp.loadInVestPrjStageByState(book.getUuid(), "done");
        assertEquals(1, done.size());
        assertEquals(1, done.get(0).getStage_index());
        assertEquals(2, InVestPrjStageOp.loadInVestPrjStageByState(book.getUuid(), "wait").size());
        // Back on the tab, 资产统计 no longer counts the repaid stage.
        paybacks.onBackPressed();
        assertSame(main, session.app.settle());
        assertEquals("9157.5", collectPage(main).getCollect_totalWaitAssets());

        // With more than four stages due, the calendar's 一键回款 says what it confirms and marks them repaid.
        add("聚财宝", "6000", "12", "6", "等额本息", System.currentTimeMillis() - 214L * 86400000L);
        session.app.tap("回款日历");
        AppLauncher.awaitBackground();
        View payment = session.app.current().findViewById(R.id.payment_btn);
        assertTrue(payment.isShown());
        payment.performClick();
        session.app.settle();
        assertTrue(session.app.texts().contains("一键回款：今天及以前到期的待收全部记为已收"));
        session.app.tap("确定");
        AppLauncher.awaitBackground();
        assertEquals(7, InVestPrjStageOp.loadInVestPrjStageByState(book.getUuid(), "done").size());
    }

    /** Records 9000 in 稳盈季季盈 and opens its first stage from next month's paybacks. */
    private void openFirstStageOfANewRecord() throws Exception {
        pickPlatform("稳盈贷");
        session.app.tap("稳盈季季盈");
        session.app.type("请输入投资金额", "9000");
        session.app.tap("完成");
        nextMonthPaybacks();
        session.app.tap("稳盈季季盈(1/3)");
    }

    /** A stage transferred on the record's detail, opened again, takes a new total and stays transferred. */
    @Test
    public void aTransferredStageStaysTransferred() throws Exception {
        openFirstStageOfANewRecord();
        session.app.tap("待收");
        session.app.tap("已转让");
        session.app.type("输入债权转让总额", "9100");
        session.app.tap("确定");
        session.app.tap("转让");
        session.app.type("输入债权转让总额", "9200");
        session.app.tap("确定");
        assertTrue(session.app.texts().toString(), session.app.texts().contains("转让"));
        assertEquals(1, InVestPrjStageOp.loadInVestPrjStageByState(book.getUuid(), "transfer").size());
    }

    /** The first of several stages may be moved to any day up to the second stage's date. */
    @Test
    public void aFirstStageMovesUpToTheSecondStagesDate() throws Exception {
        openFirstStageOfANewRecord();
        long[] dates = new long[4];
        for (InVestPrjStage stage : InVestPrjStageOp.loadInVestPrjStageByState(book.getUuid(), "wait")) {
            dates[stage.getStage_index()] = stage.getRepayment_date();
        }
        session.app.tap(DateUtils.formatDottedDate(dates[1]) + "(1期)");
        session.app.tap("更多操作");
        session.app.tap(DateUtils.formatDottedDate(dates[1]));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.getDatePicker().getMaxDate() >= dates[2]);
    }

    public static View content(android.app.Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void platformsAreSummedCountedAndPutOnTop() throws Exception {
        pickPlatform("稳盈贷");
        session.app.tap("稳盈季季盈");
        session.app.type("请输入投资金额", "2000");
        session.app.tap("再记一笔");
        // The platform just recorded is picked again from 已选平台, the grid above the list.
        session.app.tap("选择平台");
        // 热门平台, below it, holds the platforms that the app knows, and a tap there opens the platform's projects.
        GridView hot = (GridView) session.app.current().findViewById(R.id.hot_platformList);
        assertTrue(hot.isShown());
        assertEquals("人人贷", ((InVestPlatfrom) hot.getItemAtPosition(0)).nameCn);
        assertTrue(session.app.tap("人人贷") instanceof ProjectListActivity);
        assertTrue(session.app.texts().toString(), session.app.texts().contains("人人贷优选计划"));
        session.app.back();
        session.app.tap("稳盈贷");
        session.app.tap("稳盈季季盈");
        session.app.type("请输入投资金额", "1000");
        session.app.tap("再记一笔");
        session.app.tap("选择平台");
        session.app.tap("聚财宝");
        session.app.tap("聚财年年丰");
        session.app.type("请输入投资金额", "1000");
        MainTabActivity main = (MainTabActivity) session.app.tap("完成");

        session.app.tap("平台配置");
        assertTrue(session.app.tap("3000.00元") instanceof PlatformStatisticsActivity);
        // The platform's total to be repaid, and its records under the wait list's column titles.
        List<String> shown = session.app.texts();
        assertEquals("3078.75", shown.get(shown.indexOf("待收总额") + 1));
        assertEquals(Arrays.asList("起息日", "待收本金", "待收利息", "进度"), shown.subList(shown.indexOf("起息日"), shown.indexOf("起息日") + 4));
        for (int screen = 0; screen < 2; screen++) {
            session.app.current().onBackPressed();
            session.app.settle();
        }

        // A long press on the second platform of the book's list puts it on top.
        ExpandableListView list = (ExpandableListView) ((FinancePagerAdapter) FinanceSession.bookPager(main).getAdapter())
                .getItem(1).getView().findViewById(R.id.expandListView);
        P2pBookExpandListAdapter groups = (P2pBookExpandListAdapter) list.getExpandableListAdapter();
        String second = groups.getSort(1).getPlatfromName();
        FinanceSession.shownRow(list, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(1))).performLongClick();
        session.app.tap("置顶平台");
        FinanceSession.idle();
        assertEquals(second, groups.getSort(0).getPlatfromName());
    }
}
