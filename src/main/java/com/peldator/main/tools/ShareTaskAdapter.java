/*
 * Backs a list of red-packet tasks in which each row shows the task's title and a radio button.
 * Depending on the task's clickable flag, the button is either an active "领红包" button or a
 * disabled "已完成" label. Clicking an active button goes through TaskClickListener to
 * handleTaskAction, which maps the event id to a screen and starts it. Event id 18 needs a P2P
 * account book; without one, a reminder dialog is shown whose OK button is a
 * FinanceTabClickListener. After setFinishAfterAction, the hosting activity is finished at the end
 * of each handled click.
 */
package com.peldator.main.tools;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.op.AccountBookOp;
import com.peldator.dialog.BaseRemindDialog;
import com.peldator.http.a.UserStore;
import com.peldator.http.pojo.account.ShareTaskStatus;
import com.peldator.http.pojo.account.User;
import com.peldator.main.MainTabActivity;
import com.peldator.main.base.BrowerActivity;
import com.peldator.main.dyb.PublishPostActivity;
import com.peldator.main.faxian.CurrentPlatformListActivity;
import com.peldator.main.faxian.PlatformExposureActivity;
import com.peldator.main.finance.p2p.PlatformConfigurationActivity;
import com.peldator.main.my.SignInActivity;
import com.peldator.main.my.UserHomeActivity;
import com.peldator.share.ShareConstants;

import java.util.ArrayList;
import java.util.List;

public class ShareTaskAdapter extends BaseAdapter {
	
	Activity activity;
	List<ShareTaskStatus> tasks;
	// 执行任务操作后是否结束当前activity
	private boolean finishAfterAction;
	/**
	 * Assigned only by showNoP2pRemindDialog, so it stays null until the first no-P2P case;
	 * FinanceTabClickListener reads it to dismiss the dialog.
	 */
	BaseRemindDialog remindDialog;
	
	public ShareTaskAdapter(Activity activity, List<ShareTaskStatus> tasks) {
		this.activity = activity;
		this.tasks = tasks;
	}

	/**
	 * Starts with an empty list, so getCount is 0 until setData supplies tasks.
	 */
	public ShareTaskAdapter(Activity activity) {
		this.activity = activity;
		this.tasks = new ArrayList<ShareTaskStatus>();
	}

	/**
	 * Swaps the list without calling notifyDataSetChanged, so callers must refresh the view
	 * themselves.
	 */
	public void setData(List<ShareTaskStatus> tasks) {
		this.tasks = tasks;
	}

	@Override
	public int getCount() {
		return this.tasks.size();
	}

	@Override
	public Object getItem(int position) {
		return getTask(position);
	}

	/**
	 * List.get throws IndexOutOfBoundsException for a position outside the current list.
	 */
	public ShareTaskStatus getTask(int location) {
		return this.tasks.get(location);
	}
	
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = View.inflate(activity, R.layout.red_envelopes_task_item, null);
		TextView tv = (TextView) v.findViewById(R.id.task_item_title);
		RadioButton rb = (RadioButton) v.findViewById(R.id.task_item_status);

		final ShareTaskStatus task = getTask(position);
		tv.setText(ShareConstants.getRedPacketTitle(task.eventId));
		
		// 0-不可点, 其他-可点
		if (task.clickable != 0) {
			// Only clickable rows get a listener, and it captures this row's task so the click
			// acts on its event id.
			rb.setChecked(true);
			rb.setText("领红包");
			rb.setOnClickListener(new TaskClickListener(this, task));
		} else {
			// Completed rows are also made unclickable, so tapping them does nothing.
			rb.setChecked(false);
			rb.setClickable(false);
			rb.setText("已完成");
		}
		return v;
	}
	
	/**
	 * Ids 0, 9, 16 and 18 to 22 open a screen; any other id opens nothing, yet the finish check
	 * below still runs. The screens for ids 18, 19 and 21 also get the POP_SHARE_DIALOG extra.
	 */
	final void handleTaskAction(int eventId) {
		Intent intent;
		switch (eventId) {
		// 发布帖子
		case 0:
			intent = new Intent(activity, PublishPostActivity.class);
			activity.startActivity(intent);
			break;
		// P2P记账
		case 18:
			
			intent = new Intent(activity, PlatformConfigurationActivity.class);
			intent.putExtra("POP_SHARE_DIALOG", true);
			// A null result means the user has no P2P book, which leads to the reminder dialog
			// instead of the configuration screen.
			AccountBook book = AccountBookOp.queryFistBookByType("P2P");
			// 当有P2P账本时，去平台配置页
			if (book != null) {
				intent.putExtra("AccountBook", book);
				activity.startActivity(intent);
			// 否则，显示提示框
			} else {
				// 不结束当前页面
				finishAfterAction = false;
				showNoP2pRemindDialog();
			}
			break;
		// 当前平台列表
		case 19:
			intent = new Intent(activity, CurrentPlatformListActivity.class);
			intent.putExtra("POP_SHARE_DIALOG", true);
			activity.startActivity(intent);
			break;
		// 平台曝光
		case 20:
			intent = new Intent(activity, PlatformExposureActivity.class);
			activity.startActivity(intent);
			break;
		// 个人主页
		case 21:
			intent = new Intent(activity, UserHomeActivity.class);
			User user = UserStore.getCurrentUser();
			// With no logged-in user nothing is started, but the activity may still be finished
			// below.
			if (user != null) {
				intent.putExtra("UserName", user.nickname);
				intent.putExtra("UserId", user.userid);
				intent.putExtra("HeadUrl", user.headportrait);
				intent.putExtra("POP_SHARE_DIALOG", true);
				activity.startActivity(intent);
			}
			break;
		// 排行榜
		case 22:
			intent = new Intent(activity, MainTabActivity.class);
			intent.putExtra("TAB", "ranking");
			activity.startActivity(intent);
			break;
		// 签到
		case 9:
			intent = new Intent(activity, SignInActivity.class);
			activity.startActivity(intent);
			break;
		// 邀请好友
		case 16:
			String url = "https://api.app.example/rest/invite/index";
			intent = new Intent(activity, BrowerActivity.class);
			intent.putExtra("url", url);
			activity.startActivity(intent);
			break;
		}
		// 执行完操作，结束当前页面
		if (finishAfterAction) {
			// Example: after setFinishAfterAction, clicking event 19 starts
			// CurrentPlatformListActivity and then finishes the host; clicking 18 with no P2P book
			// clears the flag first, so the host and its dialog stay open.
			activity.finish();
		}
	}
	
	/**
	 * The dialog is kept in remindDialog so its OK listener can dismiss it after opening the
	 * finance tab.
	 */
	private void showNoP2pRemindDialog() {
		remindDialog = new BaseRemindDialog(activity);
		remindDialog.setCancelBtnString("取消");
		remindDialog.setOkBtnString("去记一笔");
		remindDialog.setTitleString(" 当前没有P2P记账，\n" + "是否去记一笔?");
		remindDialog.setOkListener(new FinanceTabClickListener(this));
		remindDialog.show();
	}
	
	/**
	 * Only this method sets the flag, and only the no-P2P branch of handleTaskAction clears it, so
	 * it must be called again after that case for finishing to resume.
	 */
	public void setFinishAfterAction() {
		finishAfterAction = true;
	}
}
