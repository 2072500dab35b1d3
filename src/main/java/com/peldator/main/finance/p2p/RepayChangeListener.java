/*
 * When the repayment way picker changes, stores the new code on the view model and then recomputes
 * the repayment fields for that code, passing 0 as the second argument.
 */
package com.peldator.main.finance.p2p;

import com.peldator.views.RepayWayPicker;

class RepayChangeListener implements RepayWayPicker.RepayWayChangeListener {
    final AddP2PProjectViewModel owner;

    RepayChangeListener(AddP2PProjectViewModel o) {
        this.owner = o;
    }

    @Override
    public void onRepayChange(String code) {
        owner.setP2p_pm(code);
        owner.updateRepaymentFields(code, 0l);
    }
}
