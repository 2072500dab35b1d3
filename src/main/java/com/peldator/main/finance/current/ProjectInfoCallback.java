/*
 * Handles the product-detail reply for the project list screen: it dismisses the loading dialog,
 * opens AddInvestActivity with the product and finishes the list. A failure only dismisses the
 * dialog, without any message.
 */
package com.peldator.main.finance.current;

import android.content.Intent;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.baobao.CurrentProject;
import com.peldator.http.pojo.baobao.CurrentProjectResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;
import com.peldator.main.finance.AddInvestActivity;

class ProjectInfoCallback extends ApiResponseListener {
    final CurrentProjectListActivity activity;

    ProjectInfoCallback(CurrentProjectListActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response, Object extra) {
        // The dialog may be null or already closed, hence both checks.
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        CurrentProjectResponse projectResponse = (CurrentProjectResponse) response;
        Intent intent = new Intent(activity, AddInvestActivity.class);
        // isP2P equal to 0 passes the response object as "BaoBaoProject"; any other value copies
        // id, fund, logo, name and yield into a new CurrentProject passed as "CurrentProject",
        // leaving its other fields at their defaults.
        if (projectResponse.data.isP2P == 0) {
            intent.putExtra("BaoBaoProject", projectResponse.data);
        } else {
            CurrentProject project = new CurrentProject();
            project.setId(projectResponse.data.getId());
            project.setFund(projectResponse.data.getFund());
            project.setLogoUrl(projectResponse.data.getLogoUrl());
            project.setName(projectResponse.data.getName());
            project.setYeild(projectResponse.data.yeild);
            intent.putExtra("CurrentProject", project);
        }
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onFailure(ApiError error, Object extra) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
