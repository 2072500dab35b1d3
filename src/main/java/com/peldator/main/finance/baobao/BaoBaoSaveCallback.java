/*
 * Handles the server reply to saving a baobao investment entry from the view model's form. On
 * success it shows an added or saved toast and closes the loading dialog. It then stores a local
 * CurrentInvestRecord, built from the first returned item or, when editing with no data returned,
 * from the sent bean plus the old record, and posts code 1003 with the reloaded book; if neither
 * applies it posts 1021 instead. Finally it either closes the screen or clears the form, as
 * finishOnSave says. On failure it only closes the dialog and shows a failure toast.
 */
package com.peldator.main.finance.baobao;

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

class BaoBaoSaveCallback extends ApiResponseListener {
	BaoBaoSaveCallback(BaoBaoViewModel controller, Class response, boolean finishOnSave, UploadBaoBaoBean uploadBean) {
		super(response);
		this.controller = controller;
		this.finishOnSave = finishOnSave;
		this.uploadBean = uploadBean;
	}

	/**
	 * Shared with the view model: its editRecord, loadingDialog, activity and logoUrl are read
	 * here, and it is told to close or clear at the end.
	 */
	final BaoBaoViewModel controller;
	/**
	 * True closes the screen after a successful save; false clears the form for another entry.
	 */
	final boolean finishOnSave;
	/**
	 * The bean that was sent; its bookUuid keys the stored record and picks the book reloaded for
	 * the event.
	 */
	final UploadBaoBaoBean uploadBean;

	@Override
	public void onSuccess(BaseResponse response, Object tag) {
		// A null editRecord means a new entry, so the toast says added; otherwise it says saved.
		if (controller.editRecord == null) {
			ToastHelper.showShortCenterToast("添加成功");
		} else {
			ToastHelper.showShortCenterToast("保存成功");
		}
		// The cast assumes the listener was built with UploadBaoBaoInvestResponse as its response
		// class.
		UploadBaoBaoInvestResponse baoBaoInvestResponse = (UploadBaoBaoInvestResponse) response;
		// Dismisses only a dialog that exists and is still showing.
		if (controller.loadingDialog != null && controller.loadingDialog.isShowing()) {
			controller.loadingDialog.dismiss();
		}
		// In edit mode RESULT_OK is set here; the no-data branch below may replace it with
		// RESULT_CANCELED before closeAfterSave runs.
		if (finishOnSave) {
			if (controller.isEditModel()) {
				controller.activity.setResult(Activity.RESULT_OK);
			}
		}
		// Only the first returned item is stored. Server values fill every field, with product id,
		// name, base yield and logo taken from its nested baobaoProduct.
		if (baoBaoInvestResponse.data != null && !baoBaoInvestResponse.data.isEmpty()) {
			RequestBaoBaoBean bean = baoBaoInvestResponse.data.get(0);
			CurrentInvestRecord investRecord = new CurrentInvestRecord();
			investRecord.setId(bean.id);
			investRecord.setBookUuid(uploadBean.bookUuid);
			investRecord.setBalance(bean.balance);
			investRecord.setYincome(bean.yincome);
			investRecord.setAllincome(bean.allincome);
			investRecord.setRemarks(bean.remarks);
			investRecord.setCreateDate(bean.createDate);
			investRecord.setUpdateDate(bean.lastUpdateTime);
			investRecord.setBaobaoid(bean.baobaoProduct.id);
			investRecord.setBaobaoName(bean.baobaoProduct.name);
			investRecord.setYield(bean.baobaoProduct.yield);
			investRecord.setNewYield(bean.yield);
			investRecord.setLogoUrl(bean.baobaoProduct.logoUrl);
			// isP2P above zero, for example 1, gives p2pCurrent; 0 or any negative value gives
			// baobao.
			investRecord.setProductType((bean.baobaoProduct.isP2P > 0) ? "p2pCurrent" : "baobao");
			investRecord.setLastCalculateTime(bean.lastCalculateDate);
			CurrentInvestRecordOp.saveRecord(investRecord);
			EventBus.getDefault()
					.post(new AccountBookMessage(1003, AccountBookOp.queryAccountBookById(uploadBean.getBookUuid())));
		} else {
			// No data returned while editing an existing record: the record is rebuilt from the
			// sent id, balance, remarks and product, keeping incomes, yields, creation and
			// last-calculation time from the old record and stamping the update time with the
			// current clock.
			if (controller.isEditModel() && controller.editRecord != null) {
				CurrentInvestRecord investRecord = new CurrentInvestRecord();
				investRecord.setId(uploadBean.id);
				investRecord.setBookUuid(uploadBean.bookUuid);
				investRecord.setBalance(uploadBean.balance);
				investRecord.setYincome(controller.editRecord.getYincome());
				investRecord.setAllincome(controller.editRecord.getAllincome());
				investRecord.setRemarks(uploadBean.remarks);
				investRecord.setCreateDate(controller.editRecord.getCreateDate());
				investRecord.setUpdateDate(System.currentTimeMillis());
				investRecord.setBaobaoid(uploadBean.baobaoid);
				investRecord.setBaobaoName(uploadBean.baobaoName);
				investRecord.setYield(controller.editRecord.getYield());
				investRecord.setNewYield(controller.editRecord.getNewYield());
				investRecord.setLogoUrl(controller.logoUrl);
				// This path always stores the type baobao, whatever the old record held.
				investRecord.setProductType("baobao");
				investRecord.setLastCalculateTime(controller.editRecord.getLastCalculateTime());
				CurrentInvestRecordOp.saveRecord(investRecord);
				EventBus.getDefault()
						.post(new AccountBookMessage(1003, AccountBookOp.queryAccountBookById(uploadBean.getBookUuid())));
			} else {
				// Nothing stored locally: listeners are asked to refresh with 1021, and in edit
				// mode the result becomes RESULT_CANCELED, replacing the OK set earlier.
				EventBus.getDefault().post(new AccountBookMessage(1021, null));
				if (finishOnSave) {
					if (controller.isEditModel()) {
						controller.activity.setResult(Activity.RESULT_CANCELED);
					}
				}
			}
		}
		// Runs after every success branch, so the screen is either closed or reset once the local
		// store is updated.
		if (finishOnSave) {
			controller.closeAfterSave();
		} else {
			controller.clearInput();
		}
	}

	@Override
	public void onFailure(ApiError error, Object tag) {
		// Failure leaves local data untouched; only the dialog and a toast react.
		if (controller.loadingDialog != null && controller.loadingDialog.isShowing()) {
			controller.loadingDialog.dismiss();
		}
		if (controller.editRecord == null) {
			ToastHelper.showShortCenterToast("添加失败");
		} else {
			ToastHelper.showShortCenterToast("保存失败");
		}
	}
}
