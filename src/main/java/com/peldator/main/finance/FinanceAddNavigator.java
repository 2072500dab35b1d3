/*
 * Entry points for adding investments: showing the add dialog, or opening AddInvestActivity with
 * book type P2P, FUN or BAK and then logging a tracking event. Each entry first goes through
 * ensureLoggedIn, and when no user id is present only the login screen opens.
 */
package com.peldator.main.finance;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.peldator.R;
import com.peldator.account.AccountManager;
import com.peldator.dialog.FinanceAddDialog;
import com.peldator.login.LoginActivity;
import com.peldator.util.ZhugeTracker;

public class FinanceAddNavigator {

    private FragmentActivity activity;

    public FinanceAddNavigator(FragmentActivity activity) {
        this.activity = activity;
    }

    public void showAddDialog() {
        if (ensureLoggedIn()) {
            FinanceAddDialog addDialogFragment = new FinanceAddDialog();
            // commitAllowingStateLoss lets the dialog be added even after the activity has saved
            // its state, where a plain commit would throw.
            activity.getSupportFragmentManager().beginTransaction().add(addDialogFragment, "FinanceAddDialog")
                    .commitAllowingStateLoss();
        }
    }

    public void openP2pInvest() {
        if (ensureLoggedIn()) {
            startAddInvest("P2P");
            ZhugeTracker.track("首页-按钮-P2P");
        }
    }

    public void openFundInvest() {
        if (ensureLoggedIn()) {
            startAddInvest("FUN");
            ZhugeTracker.track("首页-按钮-基金");
        }
    }

    public void openBankInvest() {
        if (ensureLoggedIn()) {
            startAddInvest("BAK");
            ZhugeTracker.track("首页-按钮-银行");
        }
    }

    private void startAddInvest(String accountBookType) {
        Intent i = new Intent(activity, AddInvestActivity.class);
        i.putExtra("AccountBookType", accountBookType);
        activity.startActivity(i);
    }

    /**
     * Returns true when the current user id is non-empty. An empty id starts LoginActivity with a
     * source label and a bottom slide-in animation, then returns false so the caller does nothing
     * more.
     */
    private boolean ensureLoggedIn() {
        String currentUid = AccountManager.getCurrentUidOrAnonymous();
        if (currentUid.isEmpty()) {
            Intent it = new Intent(activity, LoginActivity.class);
            it.putExtra("POP_START_TYPE", true);
            it.putExtra("SOURCE", "添加记账");
            activity.startActivity(it);
            activity.overridePendingTransition(R.anim.push_buttom_in, 0);
            return false;
        } else {
            return true;
        }
    }
}
