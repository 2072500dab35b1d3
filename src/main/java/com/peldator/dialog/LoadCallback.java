package com.peldator.dialog;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

/**
 * Maps the request outcome to the dialog's record status: true on success, false on any failure;
 * the result and tag are unused.
 */
class LoadCallback extends ApiResponseListener {

    final OperateStageDialog dialog;

    LoadCallback(OperateStageDialog dialog, Class responseType, Object tag, boolean useCache) {
        super(responseType, tag, useCache);
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(BaseResponse result, Object tag) {
        dialog.saveRecordStatus(true);
    }

    @Override
    public void onFailure(ApiError apiError, Object tag) {
        dialog.saveRecordStatus(false);
    }
}
