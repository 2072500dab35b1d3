/*
 * Confirmation dialog for deleting an account book. onCreate inflates the data-bound layout and
 * binds a DeleteBookViewModel built from the activity, this dialog and the book, which supplies
 * the title, message and the confirm and cancel actions.
 */
package com.peldator.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.peldator.R;
import com.peldator.binding.DelBookConfirmDialogLayoutBinding;
import com.peldator.database.entity.AccountBook;

public class DeleteBookDialog extends Dialog {

	private AccountBook accountBook;
	private Activity activity;

	public DeleteBookDialog(Activity activity, AccountBook accountBook) {
		super(activity, R.style.BaseDialogTheme);
		this.accountBook = accountBook;
		this.activity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window animation is set before the content view, when the window already exists.
		this.getWindow().setWindowAnimations(R.style.PaymentConfirmDialoggWindowAnim);
		DelBookConfirmDialogLayoutBinding mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.del_book_confirm_dialog_layout, null, false);
		// The view model gets this dialog so it can dismiss or cancel it, and the activity so it
		// can finish it after a delete.
		mBinding.setViewModel(new DeleteBookViewModel(activity, this, accountBook));
		setContentView(mBinding.getRoot());
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

}
