/*
 * Handles the server reply to the add-record request sent by FundPurchaseViewModel.saveRecord. On
 * success it closes the loading dialog, stores any returned record locally, posts an account-book
 * message on the EventBus, shows a toast, and then either resets the form or closes the page. On
 * failure it only closes the dialog and shows a toast. It reads the shared view model's
 * loadingDialog, so it must be given the same view model instance that opened that dialog.
 */
package com.peldator.main.finance.fund.fastrecord;

import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.InVestFundRecordOp;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.AccountBookMessage;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.fund.AddFundRecordResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

import org.greenrobot.eventbus.EventBus;

class AddRecordCallback extends ApiResponseListener {
	final FundPurchaseViewModel viewModel;
	final boolean finishAfterSave;

	AddRecordCallback(FundPurchaseViewModel viewModel, Class responseClass, boolean finishAfterSave) {
		super(responseClass);
		this.viewModel = viewModel;
		this.finishAfterSave = finishAfterSave;
	}

	@Override
	public void onSuccess(BaseResponse response, Object obj) {
		if (viewModel.loadingDialog != null && viewModel.loadingDialog.isShowing()) {
			viewModel.loadingDialog.dismiss();
		}
		// The cast holds only because saveRecord builds the request with AddFundRecordResponse as
		// the response class.
		AddFundRecordResponse resp = (AddFundRecordResponse) response;
		// When the reply carries no record, nothing is stored locally and the posted message
		// carries a null book.
		if (resp.fundBaseVo != null) {
			InVestFundRecordOp.saveRecord(resp.fundBaseVo);
			EventBus.getDefault().post(
					new AccountBookMessage(1003, AccountBookOp
							.queryAccountBookById(resp.fundBaseVo.getBookId())));
		} else {
			EventBus.getDefault().post(new AccountBookMessage(1023, null));
		}
		ToastHelper.showShortCenterToast("保存成功");

		// savePurchase passes false, so the form is cleared for another entry. saveAndClose
		// passes true, so the page is closed.
		if (finishAfterSave) {
			viewModel.closeAfterSave();
		} else {
			viewModel.resetForm();

		}
	}

	@Override
	public void onFailure(ApiError error, Object extra) {
		if (viewModel.loadingDialog != null && viewModel.loadingDialog.isShowing()) {
			viewModel.loadingDialog.dismiss();
		}
		ToastHelper.showShortCenterToast("保存失败");
	}
}
