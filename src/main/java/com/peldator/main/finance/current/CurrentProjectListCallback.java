/*
 * Handles the reply to a current project list request made by the list activity. Success puts the
 * returned data into the activity's project adapter. Failure clears the search, but only when that
 * adapter is still empty.
 */
package com.peldator.main.finance.current;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.baobao.QueryCurrentProjectResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class CurrentProjectListCallback extends ApiResponseListener{
    final CurrentProjectListActivity activity;

    CurrentProjectListCallback(CurrentProjectListActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response, Object tag) {
        // Both casts require a QueryCurrentProjectResponse and a CurrentProjectListAdapter in the
        // activity at reply time; a mismatch throws ClassCastException.
        QueryCurrentProjectResponse projectResponse = (QueryCurrentProjectResponse)response;
        ((CurrentProjectListAdapter)this.activity.projectAdapter).notifyData(projectResponse.data);
    }

    @Override
    public void onFailure(ApiError error, Object tag) {
        // An existing list survives a failed refresh untouched.
        if(this.activity.projectAdapter.isEmpty()) {
            this.activity.clearSearch("something wrong with your network");
        }

    }
}
