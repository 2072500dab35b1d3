/*
 * Opens CreditActivity from the sign-in screen with the extra login set to true, then records a
 * ZhugeTracker event for this entry.
 */
package com.peldator.main.my;

import android.content.Intent;
import android.view.View;

import com.peldator.util.ZhugeTracker;

class SignInCreditClickListener implements View.OnClickListener {
    final SignInActivity activity;

    SignInCreditClickListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity.context, CreditActivity.class);
        intent.putExtra("login", true);
        activity.startActivity(intent);
        ZhugeTracker.track("我的-签到-积分兑换");
    }
}
