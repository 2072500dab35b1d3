/*
 * Holds what a RemindDialog shows (button texts and colors, icon, title and content) and the
 * actions its buttons run. Values are stored by plain setters, and only the left button text is
 * marked bindable and signals a change. confirm and cancel call the listener, if there is one,
 * then dismiss the dialog set through setDialog.
 */
package com.peldator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.v4.content.ContextCompat;

import com.peldator.R;

public class RemindDialogViewModel extends BaseObservable{

	private String leftBtn;

	private String rightBtn;

	private int leftColor;

	private int rightColor;

	private String icon;

	private int iconColor;

	private String content;

	private String title;

	private Dialog dialog;

	private RemindDialog.ActionListener listener;


	public void setListent (RemindDialog.ActionListener listener) {
		this.listener = listener;
	}


	/**
	 * The default button colors come from app color resources, and the left and right color
	 * setters replace them. The icon color has no default and stays 0 until set.
	 */
	public RemindDialogViewModel (Context context) {
		rightColor = ContextCompat.getColor(context, R.color.current_finance_color_red);
		leftColor = ContextCompat.getColor(context, R.color.text_color_gray_9);
	}

	public void setDialog (Dialog dialog) {
		this.dialog = dialog;
	}


	@Bindable
	public String getLeftBtn () {
		return leftBtn;
	}


	public void setLeftBtn(String leftBtn) {
		this.leftBtn = leftBtn;
		// Notifies observers so a bound view refreshes the left button text. The other setters
		// only store their values, which reach the view when the binding reads them.
		notifyPropertyChanged(110);
	}


	public String getRightBtn() {
		return rightBtn;
	}


	public void setRightBtn(String rightBtn) {
		this.rightBtn = rightBtn;
	}


	public int getLeftColor() {
		return leftColor;
	}


	public void setLeftColor(int leftColor) {
		this.leftColor = leftColor;
	}


	public int getRightColor() {
		return rightColor;
	}


	public void setRightColor(int rightColor) {
		this.rightColor = rightColor;
	}


	public String getIcon() {
		return icon;
	}


	public void setIcon(String icon) {
		this.icon = icon;
	}


	public int getIconColor() {
		return iconColor;
	}


	public void setIconColor(int iconColor) {
		this.iconColor = iconColor;
	}


	public String getContent() {
		return content;
	}


	public void setContent(String content) {
		this.content = content;
	}


	public String getTitle() {
		return title;
	}


	public void setTitle(String title) {
			this.title = title;
	}

	public void confirm () {
		if (listener != null) {
			listener.onConfirm();
		}
		// setDialog must have been called first, or this throws NullPointerException;
		// RemindDialog's constructor does it. The listener runs before the dialog is dismissed.
		dialog.dismiss();
	}

	public void cancel () {
		if (listener != null) {
			listener.onCancel();
		}
		dialog.dismiss();
	}

}
