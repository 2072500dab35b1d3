/*
 * Backs ChatInvestDialog's layout. Confirm and cancel each notify the optional listener, then
 * dismiss the dialog given through setDialog.
 */
package com.peldator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.BaseObservable;

public class ChatInvestDialogViewModel extends BaseObservable {
	
	private Dialog dialog;
	
	private ChatInvestDialog.Listener listener;
	
	private String title;
	
	public ChatInvestDialogViewModel(Context context) {
	}
	
	public void reset() {
		
	}
	
	public void setListent(ChatInvestDialog.Listener listener) {
		this.listener = listener;
	}
	
	public void setDialog(Dialog dialog) {
		this.dialog = dialog;
	}

	public void onConfirm() {
		if(listener != null)
			listener.onConfirm();
		// setDialog must have been called first; ChatInvestDialog's constructor does this.
		dialog.dismiss();
	}
	
	public void onCancel() {
		if(listener != null)
			listener.onCancel();
		dialog.dismiss();
	}
}
