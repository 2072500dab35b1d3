/*
 * Dialog offering three buttons: take a photo, pick a local image, or cancel. Callers pass in the
 * first two click handlers before the dialog is first shown, because the buttons only receive them
 * when onCreate builds the layout. Cancel is always wired to dismiss. The window is as wide as the
 * display, uses the main_menu_animstyle animations, and closes on a touch outside it.
 */
package com.peldator.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.view.ViewGroup;
import android.view.Window;

import com.peldator.R;

public class PhotoChooserDialog extends Dialog {

	private Button takePhotoButton, chooseLocalButton, cancelButton;
	private Context context;
	private android.view.View.OnClickListener takePhotoListener,
			chooseLocalListener;

	public PhotoChooserDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater factory = getLayoutInflater();
		View inflater = factory.inflate(R.layout.take_photo_dialog_layout, null);
		// The content spans the full display width, while its height follows the layout.
		setContentView(inflater, new ViewGroup.LayoutParams(((Activity) context)
				.getWindowManager().getDefaultDisplay().getWidth(),
				ViewGroup.LayoutParams.WRAP_CONTENT));
		takePhotoButton = (Button) findViewById(R.id.dialog_btn_take_photo);
		chooseLocalButton = (Button) findViewById(R.id.dialog_btn_select_local_pic);
		cancelButton = (Button) findViewById(R.id.dialog_btn_portait_cancle);
		// A listener set after onCreate has run is never attached, so the setters must be called
		// before the first show.
		if (null != takePhotoListener) {
			takePhotoButton.setOnClickListener(takePhotoListener);
		}
		if (null != chooseLocalListener) {
			chooseLocalButton.setOnClickListener(chooseLocalListener);
		}
		cancelButton.setOnClickListener(new CancelClickListener(this));
		Window window = this.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		android.view.WindowManager.LayoutParams wl = window
				.getAttributes();
		wl.x = 0;
		// The vertical offset equals the display height and x is 0. The edited attributes are then
		// applied through onWindowAttributesChanged.
		wl.y = ((Activity) context).getWindowManager().getDefaultDisplay()
				.getHeight();
		onWindowAttributesChanged(wl);
		this.setCanceledOnTouchOutside(true);
	}

	// 设置照相按钮的监听器
	public void setTakePhotoListener(
			android.view.View.OnClickListener listener) {
		this.takePhotoListener = listener;
	}

	// 设置选择本地图片按钮的监听器
	public void setChooseLocalImgListener(
			android.view.View.OnClickListener listener) {
		this.chooseLocalListener = listener;
	}

}
