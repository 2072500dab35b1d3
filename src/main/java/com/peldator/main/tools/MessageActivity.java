/*
 * Message center listing message groups from the local store through a data-bound layout whose
 * MessagePresenter shares the adapter. Each onResume reloads the stored list, fetches all messages
 * from the server and registers for chat messages until onStop; incoming chat messages reload the
 * list on the UI thread. Picking a group opens a screen chosen by its type, and the long-press
 * menu either marks a type read or deletes it.
 */
package com.peldator.main.tools;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.peldator.R;
import com.peldator.activity.BaseFragmentActivity;
import com.peldator.binding.ActivityMsgmainBinding;
import com.peldator.database.entity.Message;
import com.peldator.database.entity.UserInfo;
import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.UserMessageOp;
import com.peldator.database.setting.UserSettingData;
import com.peldator.dialog.MenuChooseDialog;
import com.peldator.http.pojo.account.GetMessageResponse;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.main.MainTabActivity;
import com.peldator.main.bbs.ChatActivity;
import com.peldator.main.bbs.FollowAndFansActivity;
import com.peldator.main.finance.p2p.FinanceStageInfoActivity;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * 类说明：消息中心
 * 
 */
public class MessageActivity extends BaseFragmentActivity implements MenuChooseDialog.OnItemSelectedListener, EMMessageListener {

	ActivityMsgmainBinding binding;
	MessageListAdapter adapter;

	Context context;
	private boolean fromPush;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		binding = DataBindingUtil.setContentView(this, R.layout.activity_msgmain);
		binding.setViewModel(new MessagePresenter(this));
		// initViews hands the adapter to the presenter, so the view model has to be bound first.
		initViews();
		// Only "isPushClicked" decides push mode here; it is read once and used by onBackPressed.
		fromPush = getIntent().getBooleanExtra("isPushClicked", false);

		UserSettingData.setSharedPreferences(this, "PROJECT_EXPIRE_MESSAGE", System.currentTimeMillis());

		if (!EMClient.getInstance().isConnected()) {

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshList();

		// Registration pairs with the removal in onStop, so chat messages refresh the list only
		// from onResume until onStop.
		EMClient.getInstance().chatManager().addMessageListener(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EMClient.getInstance().chatManager().removeMessageListener(this);
	}

	private void refreshList() {
		// Local messages show first; the network result goes to MessageFetchCallback2.
		adapter.reloadMessages();
		fetchMessages();
	}

	private void initViews() {
		adapter = new MessageListAdapter(context);
		binding.listView.setAdapter(adapter);
		binding.getViewModel().setAdapter(adapter);
		binding.listView.setOnItemLongClickListener(new MessageLongClickListener(this));

		binding.listView.setOnItemClickListener(new MessageItemClickListener(this));
	}

	final void openMessage(Message msg) {
		Intent intent = null;
		// FORUM opens the forum list, INVESTMENT the stage screen with the account book whose id
		// is the message target, SYSTEM the system messages, CHAT a chat with the friend in
		// msg.obj. FANS starts the fans list directly; any other type opens nothing.
		if ("FORUM".equals(msg.getType())) {

			intent = new Intent(context, BBSMessageActivity.class);
		} else if ("INVESTMENT".equals(msg.getType())) {
			intent = new Intent(context, FinanceStageInfoActivity.class);
			intent.putExtra("AccountBook", AccountBookOp.queryAccountBookById(msg.getTarget()));
		} else if ("SYSTEM".equals(msg.getType())) {
			intent = new Intent(context, SystemMessageActivity.class);
		} else if ("CHAT".equals(msg.getType())) {
			// instanceof is false for null, so a CHAT message without a UserInfo opens nothing.
			if (msg.obj != null && msg.obj instanceof UserInfo) {
				intent = new Intent(context, ChatActivity.class);
				UserInfo friend = (UserInfo) msg.obj;
				intent.putExtra("friendId", friend.getId());
				intent.putExtra("userName", friend.getNickName());
				intent.putExtra("userHead", friend.getAvatar());
			}
		} else if ("FANS".equals(msg.getType())) {
			Intent fansIntent = new Intent(context, FollowAndFansActivity.class);
			fansIntent.putExtra("ShowFans", true);
			startActivity(fansIntent);
		}

		if (intent != null)
			startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		// In push mode back starts the main tab screen and finishes, skipping the default
		// handling.
		if (fromPush) {
			Intent intent = new Intent(this, MainTabActivity.class);
			startActivity(intent);
			finish();
		} else
			super.onBackPressed();
	}

	private void fetchMessages() {
		// 1 = POST
		ApiStringRequest request = new ApiStringRequest(1, "https://api.app-server.example/rest/message/takeAll",
				new MessageFetchCallback2(this, GetMessageResponse.class));
		request.setShouldCache(false);
		VolleyHelper.postWithToken(request);
	}

	final void updateEmptyState() {
		if (adapter != null) {
			// Reloads from the store, shows the empty-state text when the count is zero, then
			// redraws.
			adapter.reloadMessages();

			if (adapter.getCount() > 0) {
				binding.nodataText.setVisibility(View.GONE);
			} else {
				binding.nodataText.setVisibility(View.VISIBLE);
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemSelected(int type, Object obj) {
		Message msg = (Message) obj;
		// Type 0 marks every stored message of this type read without refreshing the list; type 1
		// deletes.
		if (type == 0) {
			// 标记已读
			UserMessageOp.changeRead(msg.getType());
		} else if (type == 1) {
			// FORUM and SYSTEM delete all stored messages of that type, CHAT deletes the
			// conversation with the friend in msg.obj; any other type is only dropped from the
			// adapter.
			if ("FORUM".equals(msg.getType()) || "SYSTEM".equals(msg.getType())) {
				UserMessageOp.delMessages(msg.getType());
			} else if ("CHAT".equals(msg.getType())) {
				UserInfo friend = (UserInfo) msg.obj;
				EMClient.getInstance().chatManager().deleteConversation(friend.getId(), true);
			}
			adapter.remove(msg);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onMessageReceived(List<EMMessage> messages) {
		// Any incoming chat message reloads the whole list and the empty state, on the UI thread,
		// since the chat SDK calls from its own thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				updateEmptyState();
			}
		});
	}

	/**
	 * The remaining chat callbacks do nothing.
	 */
	@Override
	public void onCmdMessageReceived(List<EMMessage> messages) {
	}

	@Override
	public void onMessageReadAckReceived(List<EMMessage> messages) {
	}

	@Override
	public void onMessageDeliveryAckReceived(List<EMMessage> message) {
	}

	@Override
	public void onMessageChanged(EMMessage message, Object change) {
	}

}
