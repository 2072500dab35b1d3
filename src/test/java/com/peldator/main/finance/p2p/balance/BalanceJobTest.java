package com.peldator.main.finance.p2p.balance;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import com.peldator.R;
import com.peldator.binding.DialogBalanceRechargeBinding;
import com.peldator.main.finance.p2p.P2PJobsTest;
import com.peldator.main.finance.p2p.PlatformStatisticsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 13: a platform's balance log, opened from its statistics screen, records a recharge and a
 * withdrawal on the server and lists them back.
 */
@RunWith(RobolectricTestRunner.class)
public class BalanceJobTest {
    final P2PJobsTest jobs = new P2PJobsTest();

    @Before
    public void setUp() throws Exception {
        jobs.setUp();
    }

    @After
    public void tearDown() throws Exception {
        jobs.tearDown();
    }

    BalanceOperationViewModel openOperation(BalanceRecordsActivity records, boolean recharge) throws Exception {
        if (recharge) {
            records.viewModel.showRechargeDialog();
        } else {
            records.viewModel.showWithdrawDialog();
        }
        final String tag = recharge ? "BalanceRechargeDialog" : "BalanceWithdrawDialog";
        P2PJobsTest.await(() -> records.getSupportFragmentManager().findFragmentByTag(tag) != null);
        View root = records.getSupportFragmentManager().findFragmentByTag(tag).getView();
        return DataBindingUtil.<DialogBalanceRechargeBinding>getBinding(root).getViewModel();
    }

    static ToggleButton unitToggle(View view) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ToggleButton found = unitToggle(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof ToggleButton ? (ToggleButton) view : null;
    }

    @Test
    public void rechargeAndWithdrawalAreLogged() throws Exception {
        PlatformStatisticsActivity stats = jobs.open(PlatformStatisticsActivity.class,
                new Intent().putExtra("AccountBook", jobs.book).putExtra("platform_name", "稳盈贷"));
        stats.findViewById(R.id.platform_balance_layout).performClick();
        final BalanceRecordsActivity records = jobs.open(BalanceRecordsActivity.class,
                shadowOf(stats).getNextStartedActivity());

        BalanceOperationViewModel recharge = openOperation(records, true);
        recharge.setPrincipal("1000");
        recharge.submit();
        P2PJobsTest.await(() -> records.adapter.getItemCount() == 1);

        BalanceOperationViewModel withdraw = openOperation(records, false);
        withdraw.setPrincipal("100");
        withdraw.setFee("200");
        withdraw.submit();
        assertEquals("请输入正确的手续费", ShadowToast.getTextOfLatestToast());
        // The fee unit toggle (元 / %) turns the fee into a rate, of at most 100.
        unitToggle(records.getSupportFragmentManager().findFragmentByTag("BalanceWithdrawDialog").getView()).performClick();
        withdraw.submit();
        assertEquals("请输入正确的手续费率", ShadowToast.getTextOfLatestToast());
        withdraw.setFee("2");
        withdraw.submit();
        P2PJobsTest.await(() -> records.adapter.getItemCount() == 2);
    }
}
