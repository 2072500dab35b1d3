package com.peldator.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldator.R;

/**
 * 基础的对话框
 * 
 */
public class BaseFramentDialog extends DialogFragment implements View.OnClickListener {
	/**
	 * Only stored and returned by getDialogContext. The views are built from the inflater passed
	 * to onCreateView.
	 */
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
	/**
	 * The text, icon, listener and singleBtn fields are read once in onCreateView. Set them before
	 * the view is created; later changes do not reach the views.
	 */
	private String titleString;
	private String okBtnString;
	private String cancelBtnString;
	// 图标资源id
	private int iconRes = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The dialog's own title bar is removed before the content is attached, because the layout
		// supplies its own title and icon.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View v = inflater.inflate(R.layout.baseremind_dialog_layout, container);
		cancelBtn = (Button) v.findViewById(R.id.cancel);
		okBtn = (Button) v.findViewById(R.id.ok);
		titleView = (TextView) v.findViewById(R.id.title);
		iconView = (ImageView) v.findViewById(R.id.title_icon);
		if (titleString != null) {
			titleView.setText(titleString);
		}
		if (okBtnString != null) {
			okBtn.setText(okBtnString);
		}
		if (cancelBtnString != null) {
			cancelBtn.setText(cancelBtnString);
		}
		// Zero or a negative id keeps the icon defined in the layout.
		if (iconRes > 0) {
			iconView.setImageResource(iconRes);
		}
		// Without a custom listener, a button falls back to onClick and just dismisses. A custom
		// listener replaces that, so it must dismiss the dialog itself if that is wanted.
		okBtn.setOnClickListener(okListener == null ? this : okListener);
		cancelBtn.setOnClickListener(cancelListener == null ? this : cancelListener);
		// Only hides the cancel button; its listener is still attached.
		if (singleBtn) {
			cancelBtn.setVisibility(View.GONE);
		}
		return v;
	}

	@Override
	public void onClick(View v) {
		dismiss();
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
