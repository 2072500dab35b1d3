package com.peldator.main.finance.p2p;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.peldator.AppLauncher;
import com.peldator.R;
import com.peldator.binding.ActivityInvestStageListBinding;
import com.peldator.binding.ActivityProjectDetailBinding;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.InVestPrjStageOp;
import com.peldator.database.op.InVestRecordOp;
import com.peldator.main.finance.AddInvestActivity;
import com.peldator.main.DybApplication;
import com.peldator.main.finance.FinanceSession;
import com.peldator.main.finance.p2p.pick.ProjectListActivity;
import com.peldator.util.InvestCalcUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * P2P bookkeeping through the app's own screens: a record added from a picked platform and project,
 * edited and deleted (job 9), its repayment stages listed and marked repaid (job 10), and platform
 * statistics, configuration and sort order (job 12).
 */
@RunWith(RobolectricTestRunner.class)
public class P2PJobsTest {
    FinanceSession session;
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
        AddInvestActivity add = (AddInvestActivity) app.tap("记一笔");
        app.tap("选择平台");
        app.tap(platform);
        return add;
    }

    @Test
    public void addFromPickedProjectThenEditAndDelete() throws Exception {
        AddInvestActivity add = pickPlatform("稳盈贷");
        // The picked project comes back to the open form, which the manifest makes singleTask.
        assertSame(add, session.app.tap("稳盈月月盈"));
        AddP2PProjectViewModel vm = form(add);
        assertEquals("稳盈贷", vm.getPlatformName());
        vm.setP2p_principal("10,000");
        vm.saveAndClose();
        assertTrue(add.isFinishing());

        InVestPrjRecord record = InVestRecordOp.loadRecordByBookId(book.getUuid()).get(0);
        assertEquals("稳盈月月盈", record.getProjectname());
        assertEquals("hbfx", record.getPm());
        assertEquals(0.096, record.getYield(), 1e-9);
        List<InVestPrjStage> stages = InVestPrjStageOp.loadInVestPrjStageByGuId(record.getGuid());
        assertEquals(1, stages.size());

        AddP2PProjectViewModel edit = form(openForm(record));
        edit.setP2p_principal("20000");
        edit.saveAndClose();
        double principal = 0;
        for (InVestPrjStage stage : InVestPrjStageOp.loadInVestPrjStageByGuId(record.getGuid())) {
            principal += stage.getShouldprincipal();
        }
        assertEquals(20000, principal, 1e-6);

        ProjectDetailActivity detail = open(ProjectDetailActivity.class,
                new Intent(app(), ProjectDetailActivity.class).putExtra("InVestPrjRecord",
                        InVestRecordOp.queryInVestPrjRecordById(record.getGuid())));
        DataBindingUtil.<ActivityProjectDetailBinding>getBinding(
                ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0)).getViewModel().reset();
        await(() -> tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertTrue(InVestRecordOp.loadRecordByBookId(book.getUuid()).isEmpty());
        assertTrue(InVestPrjStageOp.loadInVestPrjStageByGuId(record.getGuid()).isEmpty());
    }

    /** A project name typed in the project list's own-project dialog is the one the form shows. */
    @Test
    public void aTypedProjectNameReachesTheForm() throws Exception {
        AddInvestActivity add = pickPlatform("稳盈贷");
        session.app.current().findViewById(R.id.right_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.input_edit)).setText("稳盈自选");
        dialog.findViewById(R.id.ok).performClick();
        assertSame(add, session.app.settle());
        assertEquals("稳盈贷", form(add).getPlatformName());
        assertEquals("稳盈自选", form(add).getProjectName());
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
    public void formRefusesWhatTheRulesForbid() {
        AddP2PProjectViewModel vm = form(openForm(null));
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

    @Test
    public void stagesAreListedAndMarkedRepaid() throws Exception {
        InVestPrjRecord record = add("聚财宝", "3000", "12", "3", "等额本息", System.currentTimeMillis() - 20 * 86400000L);
        final ActivityInvestStageListBinding soon = DataBindingUtil.getBinding(content(open(InvestStageListActivity.class,
                new Intent(app(), InvestStageListActivity.class).putExtra("AccountBook", book).putExtra("type", "key_30day_wait_payment"))));
        await(() -> soon.recordList.getAdapter().getCount() == 1);
        final FinanceStageInfoActivity stagesScreen = open(FinanceStageInfoActivity.class,
                new Intent(app(), FinanceStageInfoActivity.class).putExtra("AccountBook", book));
        stagesScreen.findViewById(R.id.tab_title_right_btn).performClick();
        final ListView list = (ListView) stagesScreen.findViewById(android.R.id.list);
        await(() -> list.getAdapter().getCount() >= 4);
        View row = list.getAdapter().getView(1, null, list);
        row.findViewById(R.id.my_finance_project_status).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView operations = (ListView) dialog.findViewById(R.id.opeate_list);
        operations.performItemClick(null, 0, 0);
        List<InVestPrjStage> done = InVestPrjStageOp.loadInVestPrjStageByState(book.getUuid(), "done");
        assertEquals(1, done.size());
        assertEquals(record.getGuid(), done.get(0).getGuid());
        assertEquals(2, InVestPrjStageOp.loadInVestPrjStageByState(book.getUuid(), "wait").size());
    }

    public static View content(android.app.Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void platformsAreSummedCountedAndPutOnTop() throws Exception {
        add("稳盈贷", "3000", "10", "3", "先息后本", System.currentTimeMillis());
        add("聚财宝", "1000", "12", "6", "先息后本", System.currentTimeMillis());
        PlatformConfigurationActivity config = open(PlatformConfigurationActivity.class,
                new Intent(app(), PlatformConfigurationActivity.class).putExtra("AccountBook", book));
        final ListView platforms = (ListView) config.findViewById(R.id.platform_ivnest_listview);
        await(() -> platforms.getAdapter() != null && platforms.getAdapter().getCount() == 3);
        platforms.getAdapter().getView(1, null, platforms).performClick();
        PlatformStatisticsActivity stats = open(PlatformStatisticsActivity.class,
                shadowOf(config).getNextStartedActivity());
        final TextView waiting = (TextView) stats.findViewById(R.id.platform_wait_principal);
        await(() -> waiting.getText().length() > 0);
        assertEquals("3075", waiting.getText().toString());

        FragmentActivity host = open(FragmentActivity.class, new Intent());
        P2PBookFragment page = new P2PBookFragment(book);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        final P2pBookExpandListAdapter groups = (P2pBookExpandListAdapter) ((ExpandableListView) page.getView()
                .findViewById(R.id.expandListView)).getExpandableListAdapter();
        await(() -> groups.getGroupCount() == 2);
        final String second = groups.getSort(1).getPlatfromName();
        groups.onItemChosen(0, groups.getSort(1));
        await(() -> second.equals(groups.getSort(0).getPlatfromName()));
    }
}
