package com.peldator.main.my;

import android.content.Intent;
import android.view.View;

import com.peldator.util.ZhugeTracker;

/**
 * Opens the points screen from sign-in and records the tap.
 */
class SignInPointsClickListener implements View.OnClickListener {
    final SignInActivity activity;

    SignInPointsClickListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.context, MyPointsActivity.class));
        ZhugeTracker.track("我的-签到-总积分");
    }
}
