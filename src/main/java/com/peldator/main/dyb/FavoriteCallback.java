/*
 * Completes a favorite toggle. On success it flips the article's local favorite flag, refreshes
 * the icon and then informs the user. A positive scoreDelta shows the points dialog; otherwise a
 * toast reflects the new state. Failures are only logged.
 */
package com.peldator.main.dyb;

import com.peldator.dialog.ToastHelper;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.points.PointResponse;
import com.peldator.util.LogUtil;

class FavoriteCallback extends ApiResponseListener {
    final TimeLineActivity activity;

    FavoriteCallback(TimeLineActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response, Object user) {
        // The flag is flipped locally rather than read from the response, so it relies on each
        // request toggling the current state.
        activity.article.favorite = !activity.article.favorite;
        activity.updateFavoriteIcon();
        int scoreDelta = ((PointResponse) response).scoreDelta;
        // Points take priority: a scoreDelta of 2 shows the dialog, and only 0 or less falls
        // through to the toasts.
        if (scoreDelta > 0) {
            activity.showPointDialog(scoreDelta, "收藏成功");
        } else if (activity.article.favorite) {
            ToastHelper.showShortToast("收藏成功");
        } else {
            ToastHelper.showShortToast("取消收藏");
        }
    }

    @Override
    public void onFailure(ApiError error, Object user) {
        LogUtil.error("TimeLineActivity", "Error:" + error.message);
    }
}
