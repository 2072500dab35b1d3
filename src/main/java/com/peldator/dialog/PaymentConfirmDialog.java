/*
 * Shows a confirm/cancel prompt that, on confirm, runs a chain of background network calls: it
 * returns all investment records, then pulls an incremental sync. The outcome is reported with a
 * toast. Confirm goes through submitPayment, which sets a one-shot flag, shows a non-cancellable
 * loading dialog and starts SyncInvestTask on the application's shared executor. The task's
 * integer status is handled on the main thread in onPostExecute, which hides the loading dialog
 * and closes this dialog whatever the result.
 */
package com.peldator.dialog;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.peldator.R;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.finance.SyncInvestResponse;
import com.peldator.http.request.VolleyHelper;
import com.peldator.main.DybApplication;
import com.peldator.util.NetworkUtils;
import com.peldator.util.SyncInvestManager;
import com.peldator.util.ZhugeTracker;

import org.greenrobot.eventbus.EventBus;

public class PaymentConfirmDialog extends DialogFragment {

	private Button okButton;
	private Button cancelButton;
	private Dialog loadingDialog;
	/**
	 * Set once by submitPayment and never cleared, so repeated taps on confirm start at most one
	 * task per dialog instance.
	 */
	private boolean submitted;
	
	public PaymentConfirmDialog() {
		setStyle(DialogFragment.STYLE_NORMAL, R.style.BaseDialogTheme);
	}
	
	@Override
	public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		getDialog().getWindow().setWindowAnimations(R.style.PaymentConfirmDialoggWindowAnim);
		View rootView = inflater.inflate(R.layout.payment_confirm_dialog_layout, container);
		okButton = (Button) rootView.findViewById(R.id.confirm_ok_btn);
		cancelButton = (Button) rootView.findViewById(R.id.confirm_cancel_btn);
		okButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				submitPayment();
			}
		});
		
		cancelButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismissAllowingStateLoss();
			}
		});
		return rootView;
	}
	
	final void submitPayment() {
		if (!submitted) {
			submitted = true;
			loadingDialog = LoadingDialogUtil.createLoadingDialogWithoutTip(getContext(), false);
			// Blocks back-press and outside-touch dismissal while the requests run, so after
			// submitting, onPostExecute is what closes the dialog.
			setCancelable(false);
			new SyncInvestTask().executeOnExecutor(DybApplication.taskExecutor);
			// Records a tracking event for the confirm tap, only on the first submission.
			ZhugeTracker.track("回款计划-一键回款");
		}
	}
	
	private class SyncInvestTask extends AsyncTask<Void, Void, Integer> {

		private static final int STATUS_SUCCESS = 200;
		private static final int ERROR_SERVER = 4001;
		private static final int ERROR_RETURN_FAILED = 4002;
		private static final int ERROR_SYNC_FAILED = 4003;
		private static final int ERROR_NO_NETWORK = 4004;
		
		/**
		 * Steps run in order and stop at the first failure: network check, record sync, the
		 * returnAll POST, then the incremental sync GET. Only when all pass is the sync response
		 * saved and 200 returned.
		 */
		@Override
		protected Integer doInBackground(Void... params) {
			if (!NetworkUtils.isNetworkAvailable(DybApplication.getInstance())) {
				return ERROR_NO_NETWORK;
			}
			if(com.peldator.http.SyncInvestTask.syncInvestRecords() != STATUS_SUCCESS){
				return ERROR_SERVER;
			}
			BaseResponse response = VolleyHelper.postForResponse("https://api.ledger-app.example/rest/irecords/returnAll", null, BaseResponse.class);
			if(response.code != STATUS_SUCCESS){
				return ERROR_RETURN_FAILED;
			}
			SyncInvestResponse syncInvestResponse = VolleyHelper.getForResponse("https://api.ledger-app.example/rest/irecords/sync?isFullSync=false", SyncInvestResponse.class);
			if(syncInvestResponse == null){
				return ERROR_SYNC_FAILED;
			}
			if(syncInvestResponse.code != STATUS_SUCCESS) {
				return ERROR_SYNC_FAILED;
			}
			// Persisted only after both server calls report 200; the false argument goes along
			// with the isFullSync=false query of the GET above.
			SyncInvestManager.saveInvestResponse(syncInvestResponse, false);
			return STATUS_SUCCESS;
		}
		
		@Override
		protected void onPostExecute(Integer result) {
			// Success also posts an empty String on the default EventBus for any subscribers.
			// Every code other than success or no-network, including ERROR_SERVER,
			// ERROR_RETURN_FAILED and ERROR_SYNC_FAILED, gets the generic error toast.
			if (result == STATUS_SUCCESS) {
				EventBus.getDefault().post(new String());
				ToastHelper.showShortCenterToast("回款完成");
			}else if (result == ERROR_NO_NETWORK) {
				ToastHelper.showShortCenterToast("网络连接不可用,请稍后重试");
			} else {
				ToastHelper.showShortCenterToast("网络异常,请稍后重试");
			}
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			dismissAllowingStateLoss();
		}
		
	}
}
