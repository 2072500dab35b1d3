/*
 * Covers record templates end to end. One path runs through the whole app launcher, where a P2P
 * record is saved as a template, the template fills the next record, and the template is deleted
 * in edit mode. Two more paths build the template screens directly: one saves a template through a
 * naming dialog and then lists and deletes it, and one shows a period check refusing a save. Every
 * test shares a FinanceSession opened before it and closed after it.
 */
package com.peldator.main.finance;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.peldator.AppLauncher;
import com.peldator.R;
import com.peldator.binding.FragmentP2pProjectRecordBinding;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.P2PRecordTemplate;
import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.InVestRecordOp;
import com.peldator.database.op.RecordTemplateOp;
import com.peldator.main.finance.detail.TemplateAddActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 11: record templates are added and listed on the template screen, a P2P record is filled from
 * one, and the template is deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateJobTest {

    /**
     * Created fresh for each test and closed after it, so templates and records never carry over
     * between tests.
     */
    private FinanceSession session;

    @Before
    public void logIn() throws Exception {
        session = new FinanceSession();
    }

    @After
    public void close() {
        session.close();
    }

    /**
     * Sets the text straight into the field, so no focus or key events run; only what the activity
     * reads at save time is exercised.
     */
    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** From the start: a record saved as a template, the template filling the next record that is saved, and deleted. */
    @Test
    public void aRecordSavedAsTemplateFillsTheNextAndIsDeleted() throws Exception {
        // The book is saved before launch so that the record form has a P2P book to write into.
        AccountBook book = AccountBookOp.creatAccountBook("P2P");
        AccountBookOp.saveBook(book);
        AppLauncher app = session.app;
        app.launch();
        app.tap("跳过");
        app.tap("关闭");
        // The launcher returns the activity that a tap leads to, and the cast fixes which screen
        // the following taps act on.
        AddInvestActivity add = (AddInvestActivity) app.tap("记一笔");
        app.tap("选择平台");
        app.tap("稳盈贷");
        app.tap("稳盈月月盈");
        app.type("请输入投资金额", "10000");
        // The form's 模板信息 shows the save-as-template row.
        app.tap("模板信息");
        app.tap("存为模板");
        app.type("模板名称", "月月模板");
        app.tap("完成");
        // Waits for the template save, which runs off the main thread, before the database is
        // queried.
        AppLauncher.awaitBackground();
        assertEquals("月月模板", RecordTemplateOp.queryTemplates().get(0).getPname());

        add = (AddInvestActivity) app.tap("记一笔");
        app.tap("模板");
        app.tap("月月模板");
        // The form's values are read from the data binding of the fragment in content_framelayout,
        // not from the widgets, so the check covers what the template put into the view model.
        FragmentP2pProjectRecordBinding form = DataBindingUtil.findBinding(add.getSupportFragmentManager().findFragmentById(R.id.content_framelayout).getView());
        assertEquals("稳盈贷", form.getVm().getPlatformName());
        assertEquals("10000", form.getVm().getPrincipal());
        app.tap("完成");
        // Two records: the one saved at 完成 together with the template, and the one filled from the
        // template.
        assertEquals(2, InVestRecordOp.loadRecordByBookId(book.getUuid()).size());

        add = (AddInvestActivity) app.tap("记一笔");
        app.tap("模板");
        app.tap("编辑");
        // The delete icon is shown only after 编辑 switches the template list into edit mode, and
        // the isShown check proves that switch.
        View delete = add.findViewById(R.id.delete_icon);
        assertTrue(delete.isShown());
        delete.performClick();
        assertTrue(RecordTemplateOp.queryTemplates().isEmpty());
    }

    @Test
    public void templateIsAddedUsedForARecordAndDeleted() {
        // setup() drives the list screen through create, start and resume, so its views exist
        // before the add button is clicked.
        ActivityController<TemplateAccountActivity> list = Robolectric.buildActivity(TemplateAccountActivity.class).setup();
        list.get().findViewById(R.id.add_template).performClick();
        // Robolectric does not launch the next activity by itself, so the recorded intent is used
        // to build TemplateAddActivity by hand.
        Intent intent = shadowOf(list.get()).getNextStartedActivity();
        TemplateAddActivity add = Robolectric.buildActivity(TemplateAddActivity.class, intent).setup().get();
        type(add, R.id.new_platform_name, "安心贷");
        type(add, R.id.new_product_name, "月月盈");
        type(add, R.id.new_cost, "10000");
        type(add, R.id.new_interest_percent, "8.5");
        type(add, R.id.new_period_count, "3");
        // Saving first asks for a template name in a dialog. The template is stored only after ok
        // is clicked, and the add screen then finishes.
        add.findViewById(R.id.right_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_edit)).setText("安心贷三月");
        dialog.findViewById(R.id.ok).performClick();
        assertTrue(add.isFinishing());

        List<P2PRecordTemplate> saved = RecordTemplateOp.queryTemplates();
        assertEquals(1, saved.size());
        P2PRecordTemplate t = saved.get(0);
        assertEquals("安心贷三月", t.getPname());
        // The rate is typed as a percent, 8.5, and stored as a fraction: 8.5 / 100 = 0.085.
        assertEquals(0.085, t.getYield(), 1e-9);
        assertEquals(10000, t.getPrincipal(), 1e-9);
        // No period unit was picked, so the period of 3 is stored with cycle type m.
        assertEquals("m", t.getCycletype());

        // Pausing and resuming the list screen makes it pick up the template that the other
        // activity saved; the count below depends on this.
        list.pause().resume();
        ListView templates = (ListView) list.get().findViewById(R.id.template_list);
        // The adapter's count includes footer rows, so they are subtracted to leave only the
        // templates.
        assertEquals(1, templates.getAdapter().getCount() - templates.getFooterViewsCount());

        list.get().findViewById(R.id.edit_template).performClick();
        // The row is built straight from the adapter after edit mode is on, so its delete icon is
        // the edit-mode one.
        View row = templates.getAdapter().getView(0, null, templates);
        row.findViewById(R.id.delete_icon).performClick();
        assertTrue(RecordTemplateOp.queryTemplates().isEmpty());
    }

    @Test
    public void quarterlyInterestNeedsAMultipleOfThreeMonths() {
        // Built without an intent, unlike the add screen above; only the fields this check reads
        // are filled.
        TemplateAddActivity add = Robolectric.buildActivity(TemplateAddActivity.class).setup().get();
        type(add, R.id.new_platform_name, "安心贷");
        type(add, R.id.new_period_count, "4");
        ((TextView) add.findViewById(R.id.new_repay_way)).setText("按月付息按季还本");
        add.findViewById(R.id.right_btn).performClick();
        // A period of 4 is not a multiple of 3, so the save is refused with a toast, the screen
        // stays open and nothing is stored.
        assertEquals("按月付息按季还本的期限需为3的整数倍个月", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertTrue(RecordTemplateOp.queryTemplates().isEmpty());
    }
}
