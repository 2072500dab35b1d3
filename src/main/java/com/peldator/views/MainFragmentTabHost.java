/*
 * FragmentTabHost that passes a tap on the tab that is already selected to a listener instead of
 * selecting it again. If attaching to the window throws, it starts SplashActivity in a new task.
 */
package com.peldator.views;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

import com.peldator.login.SplashActivity;
import com.peldator.main.DybApplication;

/**
 * 修改了系统的tab, 实现了对已选中的tab处理
 * {@link #setCurrentTab}
 * @see android.support.v4.app.FragmentTabHost
 */
public class MainFragmentTabHost extends FragmentTabHost {

	/**
	 * Receives the index of a tab that was tapped while it was already current.
	 */
	public interface OnTabDoubleTapListener {
		public void onDoubleTap(int tab);
	}

	private OnTabDoubleTapListener tabGestureListener;

	public void setOnTabGestureListener(OnTabDoubleTapListener listener) {
		tabGestureListener = listener;
	}

	public MainFragmentTabHost(Context context) {
		super(context);
	}

	public MainFragmentTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setCurrentTab(int index) {
		// A repeated selection never reaches super, so the shown fragment stays as it is; with no
		// listener set, the tap is ignored.
		if (index == getCurrentTab()) {// 再次点击已选中的tab
			if (tabGestureListener != null) {
				tabGestureListener.onDoubleTap(index);

			}
		} else {// 执行默认动作
			super.setCurrentTab(index);
		}
	}

	/**
	 * 恢复tab失败时重新从启动页进入
	 */
	@Override
	protected void onAttachedToWindow() {
		// Any exception thrown while attaching is caught. The intent is started from the
		// application context, not from an Activity, which is why it needs FLAG_ACTIVITY_NEW_TASK.
		try {
			super.onAttachedToWindow();
		} catch (Exception e) {
			e.printStackTrace();
			Intent i = new Intent(DybApplication.getInstance(), SplashActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			DybApplication.getInstance().startActivity(i);
		}

	}
}
