/*
 * Reply handler for the server-side template delete. On success it shows a done toast with the
 * delete-success string, if the adapter still has a context. Failure does nothing, because the
 * listener has already removed the template locally without waiting for this reply.
 */
package com.peldator.main.finance.p2p;

import com.peldator.R;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class TemplateDeleteCallback extends ApiResponseListener {
    final P2PTemplateAdapter adapter;

    TemplateDeleteCallback(P2PTemplateAdapter outer) {
        this.adapter = outer;
    }

    @Override
    public void onSuccess(BaseResponse response, Object tag) {
        if (adapter.context != null) {
            ToastHelper.showWorkDoneToast(adapter.context, adapter.context.getString(
                    R.string.delete_template_success));
        }
    }

    @Override
    public void onFailure(ApiError error, Object tag) {

    }
}
