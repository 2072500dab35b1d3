/*
 * Bindable helper that opens the follow-and-fans screen from the activity it was built with; it
 * holds no observable state.
 */
package com.peldator.main.bbs;

import android.app.Activity;
import android.content.Intent;
import android.databinding.BaseObservable;

public class FollowFansNavigator extends BaseObservable {
    private Activity activity;

    public FollowFansNavigator(Activity activity) {
        this.activity = activity;
    }

    public void openFollowFans() {
        Intent intent = new Intent(activity, FollowAndFansActivity.class);
        activity.startActivity(intent);
    }
}
