/*
 * Receives the temp-id check result for the fragment. A 200 response with a non-empty id saves
 * that id under "anonymous_user_id" and sets ApiConfig.tempToken. Any other code, or an error,
 * clears the fragment's id. Every path resets tempIdRequested to false.
 */
package com.peldator.main.finance;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.main.DybApplication;
import com.peldator.main.my.AppSettings;
import com.peldator.util.StringUtil;
import com.peldator.http.ApiConfig;

import rx.Subscriber;

class TempIdSubscriber extends Subscriber<BaseResponse> {
    final FinanceFragment fragment;

    TempIdSubscriber(FinanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
        fragment.tempIdRequested = false;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // Clears any id set by TempIdCheckFunc, so a failed check does not leave it behind.
        if (fragment.anonymousUserId != null) {
            fragment.anonymousUserId = null;
        }

        fragment.tempIdRequested = false;
    }

    @Override
    public void onNext(BaseResponse response) {
        if (response.code == 200) {
            if (!StringUtil.isEmpty2(fragment.anonymousUserId)) {
                AppSettings.saveSetting(DybApplication.getInstance(), "anonymous_user_id", fragment.anonymousUserId);
                ApiConfig.tempToken = fragment.anonymousUserId;
            }
        } else {
            if (fragment.anonymousUserId != null) {
                fragment.anonymousUserId = null;
            }
        }

        // Calls onCompleted directly, so tempIdRequested is cleared after each item even before
        // the stream itself completes.
        onCompleted();
    }
}
