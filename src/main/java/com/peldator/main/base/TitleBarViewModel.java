package com.peldator.main.base;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.peldator.main.DybApplication;
import com.peldator.util.StringUtil;

/**
 * Observable holder for a title bar's state, applied through data binding. The setters for title,
 * left icon, right text and right icon notify observers, so bound views refresh at once. The other
 * setters only store their value, so their views see it on the next rebind. The static binding
 * adapters copy text, icon and colour from a model onto a TextView. Subclasses supply the left and
 * right click actions.
 */
public abstract class TitleBarViewModel extends BaseObservable {

	protected int leftIcon;
	protected String leftText;
	protected String title;
	protected int rightIcon;
	protected String rightText;
	protected int rightSecondIcon;
	public int getRightSecondIcon() {
		return rightSecondIcon;
	}

	public void setRightSecondIcon(int rightSecondIcon) {
		this.rightSecondIcon = rightSecondIcon;
	}

	/**
	 * -1 is 0xFFFFFFFF, which is opaque white as an Android colour int, so text stays white unless
	 * a colour is set.
	 */
	protected int leftTextColor = -1;
	protected int titleTextColor = -1;
	protected int rightTextColor = -1;
	protected int titleBgRes;

	/**
	 * 初始化左边控件
	 */
	@BindingAdapter("leftInit")
	public static void initLeft(TextView view, TitleBarViewModel item) {
		// A null model leaves the view untouched.
		if (item != null) {
			// Text is replaced only when non-empty, so the text from the layout stays otherwise.
			if (!StringUtil.isEmpty2(item.leftText)) {
				view.setText(item.leftText);
			}
			// An icon id of 0 means no icon, and the existing compound drawables stay.
			if (item.leftIcon != 0) {
				Drawable drawable = DybApplication.getInstance().getResources().getDrawable(item.leftIcon);
				view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
			}
			// The colour is always applied, even when it is still the white default.
			view.setTextColor(item.leftTextColor);
		}
	}

	/**
	 * 初始化右边控件
	 */
	@BindingAdapter("rightInit")
	public static void initRight(TextView view, TitleBarViewModel item) {
		if (item != null) {
			if (!StringUtil.isEmpty2(item.rightText)) {
				view.setText(item.rightText);
			}
			if (item.rightIcon != 0) {
				Drawable drawable = DybApplication.getInstance().getResources()
						.getDrawable(item.rightIcon);
				view.setCompoundDrawablesWithIntrinsicBounds(null, null,
						drawable, null);
			}
			view.setTextColor(item.rightTextColor);
		}
	}

	/**
	 * 在控件右侧设置图标
	 */
	@BindingAdapter("textIcon")
	public static void setTextIcon(TextView view, int iconId) {
		// An id of 0 leaves the view's drawables as they are.
		if (iconId != 0) {
			Drawable leftIcon = ContextCompat.getDrawable(
					DybApplication.getInstance(), iconId);
			view.setCompoundDrawablesWithIntrinsicBounds(null, null, leftIcon,
					null);
		}
	}

	@Bindable
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
		// Notifies observers with this property's binding id so bound title views redraw.
		this.notifyPropertyChanged(225);
	}

	public String getLeftText() {
		return leftText;
	}

	public void setLeftText(String leftText) {
		this.leftText = leftText;
	}

	@Bindable
	public int getLeftIcon() {
		return leftIcon;
	}

	public void setLetfIcon(int letfIcon) {
		this.leftIcon = letfIcon;
		this.notifyPropertyChanged(111);
	}

	public int getLeftTextColor() {
		return leftTextColor;
	}

	public void setLeftTextColor(int leftTextColor) {
		this.leftTextColor = leftTextColor;
	}

	public int getTitleTextColor() {
		return titleTextColor;
	}

	public void setTitleTextColor(int titleTextColor) {
		this.titleTextColor = titleTextColor;
	}

	public int getTitleBgRes() {
		return titleBgRes;
	}

	public void setTitleBgRes(int titleBgRes) {
		this.titleBgRes = titleBgRes;
	}

	@Bindable
	public String getRightText() {
		return rightText;
	}

	public void setRightText(String rightText) {
		this.rightText = rightText;
		this.notifyPropertyChanged(181);
	}

	@Bindable
	public int getRightIcon() {
		return rightIcon;
	}

	public void setRightIcon(int rightIcon) {
		this.rightIcon = rightIcon;
		this.notifyPropertyChanged(180);
	}

	public int getRightTextColor() {
		return rightTextColor;
	}

	public void setRightTextColor(int rightTextColor) {
		this.rightTextColor = rightTextColor;
	}

	/**
	 * Does nothing by default, and subclasses may override it.
	 */
	public void reset() {
	}

	public abstract void onLeftClick();

	public abstract void onRightClick();
}
