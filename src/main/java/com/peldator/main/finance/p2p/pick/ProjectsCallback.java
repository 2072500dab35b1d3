package com.peldator.main.finance.p2p.pick;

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
     * Failures are ignored: no message is sent, so the handler never runs and the loading view is
     * left as it was.
     */
    @Override
    public void onFailure(ApiError apiError, Object obj) {
    }
}
