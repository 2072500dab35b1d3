/*
 * Handles the reply to the sign-in request for SignInActivity and drives its signState. On success
 * it dismisses the loading dialog, updates the sign-in views with the returned data, stores
 * today's day of year under LAST_CHECKIN_DAY_KEY, sets signState to 2 and loads hot activities. On
 * failure it sets signState back to 0, so SignInCheckInListener can send another request, and it
 * also loads hot activities.
 */
package com.peldator.main.my;

import com.peldator.database.setting.UserSettingData;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.points.LogoinSignedResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;
import com.peldator.main.DybApplication;

import java.util.Calendar;

class SignInCallback extends ApiResponseListener {
    final SignInActivity activity;

    SignInCallback(SignInActivity activity, Class cls, Object requestTag, boolean cacheOnError) {
        super(cls, requestTag, cacheOnError);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response, Object tag) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        LogoinSignedResponse res = (LogoinSignedResponse)response;

        // 显示获得积分点数的对话框
        activity.updateSignInViews(res.data, true);

        // 设置签到
        UserSettingData.setSharedPreferences(DybApplication.getInstance(), AppSettings.LAST_CHECKIN_DAY_KEY,
                Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
        // Because SignInCheckInListener acts only on 0, the value 2 stops any further sign-in
        // request from this screen.
        activity.signState = 2;
        activity.loadHotActivities();
    }

    @Override
    public void onFailure(ApiError error, Object tag) {
        // If the activity context is null, the method returns early and signState stays at 1.
        if (activity.context == null) {
            return;
        }
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        activity.signState = 0;
        activity.loadHotActivities();
    }
}
