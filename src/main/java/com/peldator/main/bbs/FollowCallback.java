/*
 * Result handler for a follow request on one row. Code 200 shows a success toast and marks the row
 * followed, and any other code shows a failure toast. onError changes nothing.
 */
package com.peldator.main.bbs;

import com.peldator.dialog.ToastHelper;
import com.peldator.http.b.ApiCallback;
import com.peldator.http.pojo.BaseResponse;

class FollowCallback implements ApiCallback {
    final FollowItemViewModel item;

    FollowCallback(FollowItemViewModel item) {
        this.item = item;
    }

    @Override
    public void onNext(BaseResponse response) {
        if (response.code == 200) {
            ToastHelper.showShortCenterToast("关注成功");
            this.item.setFollowed(true);
        } else {
            ToastHelper.showShortCenterToast("关注失败");
        }
    }

    @Override
    public void onError(int code, String result) {

    }
}
