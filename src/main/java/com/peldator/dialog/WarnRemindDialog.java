/*
 * Shows a warning with a content text and a confirm listener through a data-bound
 * WarnRemindViewModel. The content goes in the argument bundle, while the listener and the
 * hide-icon flag are kept only in fields. onCreateView builds a fresh view model from all three
 * each time the view is made. Back presses and outside touches do not close the dialog.
 */
package com.peldator.dialog;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldator.R;
import com.peldator.binding.WarnRemindDialogBinding;

public class WarnRemindDialog extends DialogFragment {

	private WarnRemindViewModel viewModel;

	/**
	 * Set only by the two-argument constructor; otherwise null is passed to the view model.
	 */
	private ConfirmListener listener;

	private boolean hideIcon;

	public interface ConfirmListener {

		public void onConfirm ();

	}


	public WarnRemindDialog () {
		setStyle(DialogFragment.STYLE_NORMAL,R.style.remind_dialog);
	}

	public WarnRemindDialog (String content , ConfirmListener listener) {
		setStyle(DialogFragment.STYLE_NORMAL,R.style.remind_dialog);
		
		this.listener = listener;
		Bundle bundle = new Bundle();
		bundle.putString("Content", content);
		setArguments(bundle);
	}
	
	/**
	 * Read in onCreateView, so it must be called before the view is created to take effect.
	 */
	public void setHideIcon (boolean hideIcon) {
		this.hideIcon = hideIcon;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().getWindow().setWindowAnimations(R.style.PaymentConfirmDialoggWindowAnim);
		viewModel = new WarnRemindViewModel(this);
		viewModel.setListent(listener);
		viewModel.setContent(getArguments().getString("Content"));
		viewModel.setHideIcon(hideIcon);

		// Inflated without a parent and returned as the fragment's view.
		WarnRemindDialogBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.warn_remind_dialog_layout, null, false);
		dialogBinding.setViewModel(viewModel);
		setCancelable(false);
		return dialogBinding.getRoot();
	}


}
