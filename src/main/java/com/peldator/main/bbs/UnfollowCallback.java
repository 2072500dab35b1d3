/*
 * Result handler for an unfollow request on one row. Code 200 shows a cancelled toast and clears
 * the row's followed flag, and any other code shows a failure toast. onError changes nothing.
 */
package com.peldator.main.bbs;

import com.peldator.dialog.ToastHelper;
import com.peldator.http.b.ApiCallback;
import com.peldator.http.pojo.BaseResponse;

class UnfollowCallback implements ApiCallback {
    final FollowItemViewModel item;

    UnfollowCallback(FollowItemViewModel item) {
        this.item = item;
    }

    @Override
    public void onNext(BaseResponse response) {
        if (response.code == 200) {
            ToastHelper.showShortCenterToast("已经取消关注");
            this.item.setFollowed(false);
        } else {
            ToastHelper.showShortCenterToast("取消关注失败");
        }
    }

    @Override
    public void onError(int code, String result) {

    }
}
