/*
 * Full-screen menu popup over a translucent dark backdrop, offering three actions: add a record,
 * open help and feedback, and log out. initView builds the window and wires the three items and
 * the backdrop to onClick. Each item records a tracking event under the same menu name and then
 * closes the popup. The activity field must be set before initView runs, because the inflater, the
 * display size and later navigation all come from it.
 */
package com.peldator.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.account.AccountManager;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.op.AccountBookOp;
import com.peldator.login.LoginActivity;
import com.peldator.main.DybApplication;
import com.peldator.main.finance.AddInvestActivity;
import com.peldator.main.my.MyFragment;
import com.peldator.util.ZhugeTracker;

import java.util.HashMap;

public class MainMenuPopup extends PopupWindow implements View.OnClickListener  {
	private View contentView;

	public MainMenuPopup(Activity activity) {
		super(activity);
		this.activity = activity;
		initView();
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		contentView = inflater.inflate(R.layout.main_menu_layout, null);
		setContentView(contentView);
		WindowManager windowManager = activity.getWindowManager();
	    DisplayMetrics dm = new DisplayMetrics();
	    windowManager.getDefaultDisplay().getMetrics(dm);

	    contentView.setOnClickListener(this);
		
		// Sized to the full display in pixels rather than MATCH_PARENT; the 0x90 alpha on black
		// dims whatever lies beneath.
		this.setWidth(dm.widthPixels);
		this.setHeight(dm.heightPixels);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setBackgroundDrawable(new ColorDrawable(0x90000000));
		
		TextView exitTextView = (TextView) contentView.findViewById(R.id.menu_item_exit_text);
		String uid = AccountManager.getCurrentUid();
		// Only the label changes when no user id is present; the click still goes to the same exit
		// handler in onClick.
		if(uid.isEmpty()) {
			exitTextView.setText("登录");
		}
		contentView.findViewById(R.id.menu_item_add).setOnClickListener(this);
		contentView.findViewById(R.id.menu_item_feedback).setOnClickListener(this);
		contentView.findViewById(R.id.menu_item_exit).setOnClickListener(this);
		
		// Focus in touch mode lets the root view receive key events, so the menu key reaches
		// MainMenuKeyListener.
		contentView.setFocusableInTouchMode(true);
		contentView.setOnKeyListener(new MainMenuKeyListener(this));
		
		update();
	}


	private Activity activity;

	@Override
	public void onClick(View v) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		switch (v.getId()) {
		// The root layout's id here means a tap on the backdrop outside the items closes the menu.
		case R.id.main_menu_layout:
			dismiss();
			break;
		case R.id.menu_item_add:
			String uid = AccountManager.getCurrentUid();
			// When not logged in, this opens login with a slide-up transition and extras naming
			// the source; when logged in, it opens the add screen.
			if(uid.isEmpty()) {
				Intent intent = new Intent(activity, LoginActivity.class);
				intent.putExtra("POP_START_TYPE", true);
				intent.putExtra("SOURCE", "添加P2P");
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.push_buttom_in, 0);
			} else {
				Intent intent = new Intent(activity, AddInvestActivity.class);
				// Passes the first account book found with a null type filter; when none exists,
				// it falls back to the P2P book type string.
				AccountBook book = AccountBookOp.queryFistBookByType(null);
				if(book != null) {
					intent.putExtra("AccountBook", book);
				} else {
					intent.putExtra("AccountBookType", "P2P");
				}
				activity.startActivity(intent);
				ZhugeTracker.track("首页-按钮-P2P");
			}

			map.put("click", "记一笔");
			ZhugeTracker.trackEvent("菜单", map);
			dismiss();
			break;
		case R.id.menu_item_feedback:
			MyFragment.initHelp(activity);
			map.put("click", "反馈");
			ZhugeTracker.trackEvent("菜单", map);
			dismiss();
			break;
		case R.id.menu_item_exit:
			// Logs out whatever label the item currently shows.
			AccountManager.logOut(DybApplication.getInstance());
			map.put("click", "退出");
			ZhugeTracker.trackEvent("菜单", map);
			dismiss();
			break;
		default:
			break;
		}
	}

	public void showPopupWindow(View v) {
		// Toggles: a second call while the popup is visible closes it instead of showing it again.
		if(!isShowing()) {
			this.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		} else {
			this.dismiss();
		}
	}




}
