/*
 * Handles the server reply to a bank record saved from BankFixedViewModel. It shows an add or save
 * toast by mode and dismisses the loading dialog. On success it stores the record locally, posts
 * an account book event, and then closes the screen or clears the form.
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

class BankSaveCallback extends ApiResponseListener {
	BankSaveCallback(BankFixedViewModel model, BankInvestRecord record,
			boolean finish) {
		form = model;
		this.investRecord = record;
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
		// This step comes after the local save because resetForm clears bankName and logoUrl.
		if (finish) {
			form.finishAfterSave();
		} else {
			form.resetForm();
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

	final BankFixedViewModel form;
	final BankInvestRecord investRecord;
	final boolean finish;
}
