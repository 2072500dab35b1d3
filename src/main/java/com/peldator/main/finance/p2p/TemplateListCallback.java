/*
 * Handles the template list reply for the add-project fragment. On success it saves the received
 * records locally, reloads the adapter from storage if the view model has one, clears the
 * in-flight flag and sets the retry counter to 2. On failure it increments the retry counter and
 * clears the flag so another request can be made.
 */
package com.peldator.main.finance.p2p;

import com.peldator.database.entity.P2PRecordTemplate;
import com.peldator.database.op.RecordTemplateOp;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.template.GetTemplatesResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class TemplateListCallback extends ApiResponseListener {
    final AddP2PProjectFragment fragment;

    TemplateListCallback(AddP2PProjectFragment outer, Class cls) {
        super(cls);
        this.fragment = outer;
    }

    @Override
    public void onSuccess(BaseResponse response, Object tag) {
        GetTemplatesResponse templatesResponse = (GetTemplatesResponse) response;
        for (P2PRecordTemplate r : templatesResponse.records) {
            r.setGuid(r.getGuid());
        }
        // The adapter is fed from the storage query rather than from the response, so it lists
        // whatever storage holds after the save.
        RecordTemplateOp.addTemplateList(templatesResponse.records);
        if (fragment.viewModel.templates != null) {
            fragment.viewModel.templates.setData(RecordTemplateOp.queryTemplates());
        }
        fragment.templatesRequested = false;
        fragment.retryCount = 2;
    }

    @Override
    public void onFailure(ApiError error, Object tag) {
        fragment.retryCount++;
        fragment.templatesRequested = false;
    }
}
