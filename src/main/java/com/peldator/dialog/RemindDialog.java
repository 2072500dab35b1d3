/*
 * A confirm/cancel dialog whose texts, colors, icon and listener are held in a
 * RemindDialogViewModel and shown through data binding. Build collects the values into a view
 * model it creates, and build() hands that view model to the private constructor. The constructor
 * links the view model back to the dialog so its confirm and cancel actions can dismiss it.
 * onCreate inflates the bound layout and attaches the view model.
 */
package com.peldator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.peldator.R;
import com.peldator.binding.RemindDialogBinding;

public class RemindDialog extends Dialog {

	private RemindDialogViewModel viewModel;

	public interface ActionListener {

		public void onConfirm ();

		public void onCancel ();

	}

	public static class Build {

		private Context context;

		/**
		 * Created with the builder, so it starts with the default button colors set by
		 * RemindDialogViewModel's constructor until withLeftColor or withRightColor replace them.
		 */
		RemindDialogViewModel viewModel;

		public Build (Context context) {
			this.context = context;
			viewModel = new RemindDialogViewModel(context);
		}



		public Build withLeftText (String leftText) {
			viewModel.setLeftBtn(leftText);
			return this;
		}

		

		public Build withLeftColor (int color) {
			viewModel.setLeftColor(color);
			return this;
		}

		public Build withRightText (String rightText) {
			viewModel.setRightBtn(rightText);
			return this;
		}

		public Build withRightColor (int color) {
			viewModel.setRightColor(color);
			return this;
		}

		public Build withIcon (String iconText) {
			viewModel.setIcon(iconText);
			return this;
		}

		public Build withIconColor (int iconColor) {
			viewModel.setIconColor(iconColor);
			return this;
		}

		public Build withTitle (String title) {
			viewModel.setTitle(title);
			return this;
		}

		public Build withContent (String content) {
			viewModel.setContent(content);
			return this;
		}

		public Build withListener (ActionListener listener) {
			viewModel.setListent(listener);
			return this;
		}

		/**
		 * Each call makes a new dialog around the same view model, and the view model then refers
		 * only to the latest dialog.
		 */
		public RemindDialog build () {
			return new RemindDialog(context, viewModel);
		}

	}

	/**
	 * Private, so dialogs are made only through Build.
	 */
	private RemindDialog (Context context, RemindDialogViewModel viewModel) {
		super(context, R.style.remind_dialog);
		this.viewModel = viewModel;
		this.viewModel.setDialog(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setWindowAnimations(R.style.PopupWindowAnim);

		RemindDialogBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.remind_dialog_layout, null, false);
		dialogBinding.setViewModel(viewModel);
		setContentView(dialogBinding.getRoot());

	}

}
