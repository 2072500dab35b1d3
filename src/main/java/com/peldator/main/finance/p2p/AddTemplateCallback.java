/*
 * Handles the reply to a request that saves a P2P record template. Either way the template is
 * written to local storage through RecordTemplateOp and, unless skipList is set, appended to the
 * host's in-memory template list. On success the copy returned by the server is used; on failure
 * the locally built template passed to the constructor is used instead.
 */
package com.peldator.main.finance.p2p;

import com.peldator.database.entity.P2PRecordTemplate;
import com.peldator.database.op.RecordTemplateOp;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.template.AddTemplateResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

/**
 * AddP2PProjectViewModel 模板保存回调
 */
class AddTemplateCallback extends ApiResponseListener {

    final AddP2PProjectViewModel host;
    final boolean skipList;
    final P2PRecordTemplate template;

    AddTemplateCallback(AddP2PProjectViewModel host, Class responseClass, boolean skipList, P2PRecordTemplate template) {
        super(responseClass);
        this.host = host;
        this.skipList = skipList;
        this.template = template;
    }

    @Override
    public void onSuccess(BaseResponse response, Object payload) {
        AddTemplateResponse rsp = (AddTemplateResponse) response;
        // Only the first entry of the response data is taken, and it replaces the local template,
        // so storage and the list hold the server's version.
        P2PRecordTemplate serverTemplate = rsp.data.get(0);
        RecordTemplateOp.addOrUpdateTemplate(serverTemplate);
        if (!skipList) {
            // The list is added to only when the host has already created it; a null list stays
            // null and nothing is added.
            if (host.templates != null) {
                host.templates.add(serverTemplate);
            }
        }
    }

    @Override
    public void onFailure(ApiError error, Object payload) {
        // 接口请求失败时仍保存该模板数据
        RecordTemplateOp.addOrUpdateTemplate(template);
        if (!skipList) {
            if (host.templates != null) {
                host.templates.add(template);
            }
        }
    }
}
