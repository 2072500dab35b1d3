package com.peldator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldator.R;

/**
 * A plain Dialog on the same layout as BaseFramentDialog. It adds the ok-button color, a hidden
 * icon and a hidden ok button.
 */
public class BaseRemindDialog extends Dialog implements View.OnClickListener {
	private Context context;
	private Button okBtn;
	private Button cancelBtn;
	// 标题
	private TextView titleView;
	// 标题图标
	private ImageView iconView;
	private View.OnClickListener cancelListener;
	private View.OnClickListener okListener;
	private boolean singleBtn;
	private String titleString;
	private String okBtnString;
	private int okBtnTextColor;
	private String cancelBtnString;
	// 图标资源id
	private int iconRes = 0;
	private boolean hideIcon;
	private boolean hideOkBtn;

	/**
	 * @param context
	 */
	public BaseRemindDialog(Context context) {
		// Uses the remind_dialog style. The context passed here is not stored in the context
		// field; only setmContext sets that field.
		super(context, R.style.remind_dialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Every field is applied only here, when the dialog is first created. Setters called after
		// that change nothing on screen.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baseremind_dialog_layout);
		cancelBtn = (Button) findViewById(R.id.cancel);
		okBtn = (Button) findViewById(R.id.ok);
		titleView = (TextView) findViewById(R.id.title);
		iconView = (ImageView) findViewById(R.id.title_icon);
		if (titleString != null) {
			titleView.setText(titleString);
		}
		if (okBtnString != null) {
			okBtn.setText(okBtnString);
		}
		if (cancelBtnString != null) {
			cancelBtn.setText(cancelBtnString);
		}
		// iconRes > 0 loads that resource, iconRes < 0 clears the image, and 0 keeps the layout's
		// icon.
		if (iconRes > 0) {
			iconView.setImageResource(iconRes);
		} else if (iconRes < 0) {
			iconView.setImageDrawable(null);
		}

		// 0 means "not set", so a color value of exactly 0 cannot be applied through this field.
		if (okBtnTextColor != 0) {
			okBtn.setTextColor(okBtnTextColor);
		}

		// Hides the icon whatever iconRes is.
		if (hideIcon) {
			iconView.setVisibility(View.GONE);
		}

		// Combined with singleBtn, this hides both buttons, leaving none on screen.
		if (hideOkBtn) {
			okBtn.setVisibility(View.GONE);
		}

		// A custom listener replaces the default dismiss, so it must close the dialog itself if
		// needed.
		okBtn.setOnClickListener(okListener == null ? this : okListener);
		cancelBtn.setOnClickListener(cancelListener == null ? this : cancelListener);

		if (singleBtn) {
			cancelBtn.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}

	/**
	 * 隐藏确定按钮
	 * 
	 * @param hideOkBtn
	 */
	public void setHideOkBtn(boolean hideOkBtn) {
		this.hideOkBtn = hideOkBtn;
	}

	/**
	 * 隐藏图标
	 * 
	 * @param hideIcon
	 */
	public void setHideIcon(boolean hideIcon) {
		this.hideIcon = hideIcon;
	}

	public int getOkBtnTextColor() {
		return okBtnTextColor;
	}

	/**
	 * 设置确定按钮颜色
	 * 
	 * @param okBtnTextColor
	 */
	public void setOkBtnTextColor(int okBtnTextColor) {
		this.okBtnTextColor = okBtnTextColor;
	}

	/**
	 * @return the cancelBtn
	 */
	public Button getCancelBtn() {
		return cancelBtn;
	}

	/**
	 * @param cancelBtn
	 *            the cancelBtn to set
	 */
	public void setCancelBtn(Button cancelBtn) {
		this.cancelBtn = cancelBtn;
	}

	/**
	 * @return the okBtn
	 */
	public Button getOkBtn() {
		return okBtn;
	}

	/**
	 * @param okBtn
	 *            the okBtn to set
	 */
	public void setOkBtn(Button okBtn) {
		// Replaces the field only; the button already on screen is unaffected.
		this.okBtn = okBtn;
	}

	/**
	 * @return the mContext
	 */
	public Context getDialogContext() {
		return context;
	}

	/**
	 * 设置上层的activity作为context
	 * 
	 * @param mContext
	 *            the mContext to set
	 */
	public void setmContext(Context mContext) {
		this.context = mContext;
	}

	/**
	 * @return the titleView
	 */
	public TextView getTitleView() {
		return titleView;
	}

	/**
	 * @param titleView
	 *            the titleView to set
	 */
	public void setTitleView(TextView titleView) {
		this.titleView = titleView;
	}

	/**
	 * @return the iconView
	 */
	public ImageView getIconView() {
		return iconView;
	}

	/**
	 * @param iconView
	 *            the iconView to set
	 */
	public void setIconView(ImageView iconView) {
		this.iconView = iconView;
	}

	/**
	 * @return the titleString
	 */
	public String getTitleString() {
		return titleString;
	}

	/**
	 * @param titleString
	 *            the titleString to set
	 */
	public void setTitleString(String titleString) {
		this.titleString = titleString;
	}

	/**
	 * @return the okBtnString
	 */
	public String getOkBtnString() {
		return okBtnString;
	}

	/**
	 * @param okBtnString
	 *            the okBtnString to set
	 */
	public void setOkBtnString(String okBtnString) {
		this.okBtnString = okBtnString;
	}

	/**
	 * @return the cancelBtnString
	 */
	public String getCancelBtnString() {
		return cancelBtnString;
	}

	/**
	 * @param cancelBtnString
	 *            the cancelBtnString to set
	 */
	public void setCancelBtnString(String cancelBtnString) {
		this.cancelBtnString = cancelBtnString;
	}

	/**
	 * @return the iconRes
	 */
	public int getIconRes() {
		return iconRes;
	}

	/**
	 * @param iconRes
	 *            the iconRes to set
	 */
	public void setIconRes(int iconRes) {
		this.iconRes = iconRes;
	}

	/**
	 * @return the cancelListener
	 */
	public View.OnClickListener getCancelListener() {
		return cancelListener;
	}

	/**
	 * @param cancelListener
	 *            the cancelListener to set
	 */
	public void setCancelListener(View.OnClickListener cancelListener) {
		this.cancelListener = cancelListener;
	}

	/**
	 * @return the okListener
	 */
	public View.OnClickListener getOkListener() {
		return okListener;
	}

	/**
	 * @param okListener
	 *            the okListener to set
	 */
	public void setOkListener(View.OnClickListener okListener) {
		this.okListener = okListener;
	}

	/**
	 * @return the singleBtn
	 */
	public boolean isSingleBtn() {
		return singleBtn;
	}

	/**
	 * @param singelBtn
	 *            the singelBtn to set
	 */
	public void setSingelBtn(boolean singelBtn) {
		this.singleBtn = singelBtn;
	}

}
