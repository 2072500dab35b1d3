/*
 * Handles the reply to the record upload sent by postRecord. On success it shows a toast,
 * dismisses the loading dialog, then stores a CurrentInvestRecord locally and posts the refreshed
 * book with code 1003. When there is nothing to store it posts code 1021 instead. Finally it
 * finishes the screen or clears the form, depending on finishOnSuccess. A failure only dismisses
 * the dialog and shows a save-failed toast.
 */
package com.peldator.main.finance.current;

import android.app.Activity;

import com.peldator.database.entity.CurrentInvestRecord;
import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.CurrentInvestRecordOp;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.AccountBookMessage;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.baobao.RequestBaoBaoBean;
import com.peldator.http.pojo.baobao.UploadBaoBaoBean;
import com.peldator.http.pojo.baobao.UploadBaoBaoInvestResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

import org.greenrobot.eventbus.EventBus;

class InvestSaveCallback extends ApiResponseListener {
    final AddCurrentViewModel viewModel;
    final boolean finishOnSuccess;
    final UploadBaoBaoBean uploadBean;

    InvestSaveCallback(AddCurrentViewModel viewModel, Class cls, boolean finishOnSuccess, UploadBaoBaoBean uploadBean) {
        super(cls);
        this.viewModel = viewModel;
        this.finishOnSuccess = finishOnSuccess;
        this.uploadBean = uploadBean;
    }

    @Override
    public void onSuccess(BaseResponse response, Object extra) {
        // editRecord decides the wording: add-succeeded for new records, save-succeeded for edits.
        if (viewModel.editRecord == null) {
            ToastHelper.showShortCenterToast("添加成功");
        } else {
            ToastHelper.showShortCenterToast("保存成功");
        }

        if (viewModel.dialog != null && viewModel.dialog.isShowing()) {
            viewModel.dialog.dismiss();
        }
        // This OK result can be replaced by CANCELED below when the server returns no data.
        if (finishOnSuccess && viewModel.isBaobaoEditModel()) {
            viewModel.activity.setResult(Activity.RESULT_OK);
        }

        UploadBaoBaoInvestResponse _response = (UploadBaoBaoInvestResponse)response;
        // Only the first returned item is used, matching the single-bean array postRecord sends;
        // here server values win over what was typed.
        if (_response.data != null && !_response.data.isEmpty()) {
            RequestBaoBaoBean bean = _response.data.get(0);
            CurrentInvestRecord currentInvestRecord = new CurrentInvestRecord();

            currentInvestRecord.setId(bean.id);
            currentInvestRecord.setBookUuid(uploadBean.bookUuid);
            currentInvestRecord.setBalance(bean.balance);
            currentInvestRecord.setYincome(bean.yincome);
            currentInvestRecord.setAllincome(bean.allincome);
            currentInvestRecord.setRemarks(bean.remarks);
            currentInvestRecord.setCreateDate(bean.createDate);
            currentInvestRecord.setUpdateDate(bean.lastUpdateTime);

            currentInvestRecord.setBaobaoid(bean.baobaoProduct.id);
            currentInvestRecord.setBaobaoName(bean.baobaoProduct.name);
            currentInvestRecord.setYield(bean.baobaoProduct.yield);
            currentInvestRecord.setNewYield(bean.yield);
            currentInvestRecord.setLogoUrl(bean.baobaoProduct.logoUrl);
            // isP2P above 0 marks the product as p2pCurrent, anything else as baobao.
            currentInvestRecord.setProductType(bean.baobaoProduct.isP2P > 0 ? "p2pCurrent" : "baobao");
            currentInvestRecord.setLastCalculateTime(bean.lastCalculateDate);
            CurrentInvestRecordOp.saveRecord(currentInvestRecord);
            EventBus.getDefault().post(new AccountBookMessage(1003, AccountBookOp.queryAccountBookById(uploadBean.getBookUuid())));
        } else if (viewModel.isBaobaoEditModel() && viewModel.editRecord != null) {
            CurrentInvestRecord currentInvestRecord = new CurrentInvestRecord();
            currentInvestRecord.setId(uploadBean.id);
            currentInvestRecord.setBookUuid(uploadBean.bookUuid);
            currentInvestRecord.setBalance(uploadBean.balance);
            currentInvestRecord.setYincome(viewModel.editRecord.getYincome());
            currentInvestRecord.setAllincome(viewModel.editRecord.getAllincome());
            currentInvestRecord.setRemarks(uploadBean.remarks);
            currentInvestRecord.setCreateDate(viewModel.editRecord.getCreateDate());
            currentInvestRecord.setUpdateDate(System.currentTimeMillis());

            currentInvestRecord.setBaobaoid(uploadBean.baobaoid);
            currentInvestRecord.setBaobaoName(uploadBean.baobaoName);
            // newYield is only set for a positive yield, so an edit saved with an empty yield
            // field leaves it unset.
            if (uploadBean.getYield() > 0) {
                currentInvestRecord.setNewYield(uploadBean.yield);
            }
            currentInvestRecord.setYield(viewModel.editRecord.getYield());
            currentInvestRecord.setLogoUrl(viewModel.logoUrl);
            currentInvestRecord.setProductType("p2pCurrent");
            currentInvestRecord.setLastCalculateTime(viewModel.editRecord.getLastCalculateTime());
            CurrentInvestRecordOp.saveRecord(currentInvestRecord);
            EventBus.getDefault().post(new AccountBookMessage(1003,  AccountBookOp.queryAccountBookById(uploadBean.getBookUuid())));
        } else {
            if (finishOnSuccess && viewModel.isBaobaoEditModel()) {
                viewModel.activity.setResult(Activity.RESULT_CANCELED);
            }
            EventBus.getDefault().post(new AccountBookMessage(1021, null));
        }

        // A full submit goes through finishIfSaved; a draft save keeps the screen and clears the
        // form.
        if (finishOnSuccess) {
            viewModel.finishIfSaved();
        } else {
            viewModel.resetForm();
        }
    }

    @Override
    public void onFailure(ApiError error, Object extra) {
        if (viewModel.dialog != null && viewModel.dialog.isShowing()) {
            viewModel.dialog.dismiss();
        }
        ToastHelper.showShortCenterToast("保存失败");
    }
}
