/*
 * Handles the server reply to a record saved from BankFinanceEditViewModel, following the same
 * steps as BankSaveCallback. It shows a toast by mode, dismisses the loading dialog, stores and
 * announces the record, and then calls finishAndNotify or reset.
 */
package com.peldator.main.finance.bank;

import com.peldator.database.entity.BankInvestRecord;
import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.BankInvestRecordOp;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.AccountBookMessage;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;
import com.peldator.util.StringUtil;

import org.greenrobot.eventbus.EventBus;

class FixedSaveCallback extends ApiResponseListener {

	FixedSaveCallback(BankFinanceEditViewModel model,
			BankInvestRecord investRecord, boolean finish) {
		form = model;
		this.investRecord = investRecord;
		this.finish = finish;
	}

	@Override
	public void onSuccess(BaseResponse response, Object errorMsg) {
		if (form.editing) {
			ToastHelper.showShortCenterToast("保存成功");
		} else {
			ToastHelper.showShortCenterToast("添加成功");
		}
		if (form.loadingDialog != null && form.loadingDialog.isShowing())
			form.loadingDialog.dismiss();

		// With a bank name, the form's name and logo go onto the record, which is saved locally,
		// and event 1003 is posted; otherwise only event 1020 is posted. Both events carry the
		// book re-read by bookUuid.
		if (!StringUtil.isEmpty2(form.bankName)) {
			investRecord.setBankName(form.bankName);
			investRecord.setLogoUrl(form.logoUrl);
			BankInvestRecordOp.saveRecord(investRecord);
			EventBus.getDefault().post(
					new AccountBookMessage(1003,
							AccountBookOp.queryAccountBookById(form.bookUuid)));
		} else {
			EventBus.getDefault().post(
					new AccountBookMessage(1020,
							AccountBookOp.queryAccountBookById(form.bookUuid)));
		}
		// The finish or reset step runs last, after bankName, logoUrl and bookUuid have been read
		// from the form.
		if (finish) {
			form.finishAndNotify();
		} else {
			form.reset();
		}
	}

	@Override
	public void onFailure(ApiError err, Object errorMsg) {
		if (form.editing) {
			ToastHelper.showShortCenterToast("保存失败");
		} else {
			ToastHelper.showShortCenterToast("添加失败");
		}
		if (form.loadingDialog != null && form.loadingDialog.isShowing())
			form.loadingDialog.dismiss();
	}

	final BankFinanceEditViewModel form;
	final BankInvestRecord investRecord;
	final boolean finish;
}
