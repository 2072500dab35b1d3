package com.peldator.main.finance.p2p.pick;

import android.view.View;

import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.platform.QueryPlatFormsAllProjectsResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

/**
 * Stores the projects response on the activity and sends message 0 to its handler to build the
 * list.
 */
class ProjectsCallback extends ApiResponseListener {
    final ProjectListActivity activity;

    ProjectsCallback(ProjectListActivity projectListActivity, Class cls) {
        super(cls);
        this.activity = projectListActivity;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse, Object obj) {
        this.activity.projectsResponse = (QueryPlatFormsAllProjectsResponse) baseResponse;
        this.activity.handler.sendEmptyMessage(0);
    }

    /**
     * No message is sent on failure, as the handler needs a response: the loading view is hidden
     * and a toast says the load failed.
     */
    @Override
    public void onFailure(ApiError apiError, Object obj) {
        this.activity.loadingView.setVisibility(View.INVISIBLE);
        ToastHelper.showShortCenterToast("获取数据失败");
    }
}
