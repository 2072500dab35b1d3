/*
 * Shows the user's forum messages from the local store in a list, opens the article a message
 * points to, and deletes messages picked from a long-press menu. When started or re-delivered with
 * the "PushHandler" extra set, it turns off the swipe-back gesture, asks the server for all
 * messages, and on back press starts the main tab screen before closing. The adapter keeps its own
 * list from the store, so a deletion has to reach both. Both onStart and onPause write the current
 * time as the last time forum messages were viewed.
 */
package com.peldator.main.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.database.entity.Message;
import com.peldator.database.op.UserMessageOp;
import com.peldator.database.setting.UserSettingData;
import com.peldator.dialog.MenuChooseDialog;
import com.peldator.http.pojo.account.GetMessageResponse;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.main.MainTabActivity;
import com.peldator.main.bbs.BBSArticleActivity;
import com.peldator.util.DateUtils;
import com.peldator.util.LogUtil;
import com.peldator.util.StringUtil;
import com.peldator.views.SimpleImageView;
import com.peldator.views.TitleView;

import java.util.List;

import org.json.JSONObject;

/**
 * 论坛消息类
 *
 */
public class BBSMessageActivity extends BaseActivity implements MenuChooseDialog.OnItemSelectedListener {
	/**
	 * Created in initViews and filled once from the store at construction; onItemSelected removes
	 * rows from it.
	 */
	BBSMessageAdapter adapter;
	private ListView messageList;

	Context context;
	/**
	 * True when the launching intent carried "PushHandler"; it decides the swipe gesture, the
	 * server fetch and what onBackPressed does.
	 */
	private boolean fromPush;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bbs_messages);
		context = this;

		initViews();
		fromPush = getIntent().getBooleanExtra("PushHandler", false);

		// Any exception while turning off the gesture is ignored, so a push launch still goes on
		// to fetch messages.
		if(fromPush)
			try {
				swipeBackHelper.getSwipeBackLayout().setEnableGesture(false);
			} catch(Exception e) {}


		if (fromPush)
			fetchMessages();
		
		LogUtil.error("BBSMessageActivity", "=========onCreate=========");
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		LogUtil.error("BBSMessageActivity", "=========onNewIntent=========");
		
		// A null intent leaves fromPush as it was; otherwise the new intent's extra replaces the
		// old value, so a later normal delivery clears push mode.
		if(intent != null) {
			fromPush = intent.getBooleanExtra("PushHandler", false);
			if(fromPush)
				try {
					swipeBackHelper.getSwipeBackLayout().setEnableGesture(false);
				} catch(Exception e) {}


			if (fromPush)
				fetchMessages();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		//跳转到消息页面即更新上次查看时间
		UserSettingData.setSharedPreferences(this, "bbs_message_last_look_time", System.currentTimeMillis());
	}

	private void fetchMessages() {
		// 1 = POST
		ApiStringRequest request = new ApiStringRequest(1, "https://api.app-server.example/rest/message/takeAll",
				new MessageFetchCallback(this, GetMessageResponse.class));
		// Caching is off so each push-triggered fetch reaches the server; the response goes to
		// MessageFetchCallback.
		request.setShouldCache(false);
		VolleyHelper.postWithToken(request);
	}

	private void initViews() {
		TitleView titleView = (TitleView) findViewById(R.id.title);
		titleView.setStyle(1);
		titleView.setTitle("社区消息");
		titleView.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
		titleView.setRightButtonVisibility(View.VISIBLE);
		titleView.setLeftButtonOnClickListener(new BBSMessageBackClickListener(this));
		messageList = (ListView) findViewById(R.id.message_list);
		adapter = new BBSMessageAdapter();
		messageList.setAdapter(adapter);
		messageList.setOnItemClickListener(new BBSMessageItemClickListener(this));
		messageList.setOnItemLongClickListener(new BBSMessageLongClickListener(this));
	}

	@Override
	public void onBackPressed() {
		// In push mode the main tab screen is started first, then the default back handling and
		// finish close this screen.
		if(fromPush){
			Intent mainIntent=new Intent(this, MainTabActivity.class);
			startActivity(mainIntent);
		}
		super.onBackPressed();
		finish();
	}

	class BBSMessageAdapter extends BaseAdapter {
		private List<Message> messages;

		public BBSMessageAdapter() {
			loadMessages();
		}
		
		/**
		 * Replaces the list from the store without notifying the ListView; a caller has to call
		 * notifyDataSetChanged for the change to show.
		 */
		public void loadMessages() {
			messages = UserMessageOp.loadBBSMessage();
		}
		
		public void removeItem(Message item) {
			// Removes the first element equal to item by Message.equals; the store is not touched
			// here.
			messages.remove(item);
		}

		@Override
		public int getCount() {
			return messages == null ? 0 : messages.size();
		}

		@Override
		public Object getItem(int position) {
			return getMessage(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MessageViewHolder viewHolder;
			// Rows are recycled: a new row is inflated and its views cached in a holder set as its
			// tag, and a reused row gets the holder back from the tag.
			if (null == convertView) {
				convertView = View.inflate(context, R.layout.message_list_item, null);
				viewHolder = new MessageViewHolder();

				viewHolder.authorView = (TextView) convertView.findViewById(R.id.msg_author);
				viewHolder.iconView = (SimpleImageView) convertView.findViewById(R.id.msg_icon);
				viewHolder.contentView = (TextView) convertView.findViewById(R.id.msg_conent);
				viewHolder.timeView = (TextView) convertView.findViewById(R.id.msg_time);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (MessageViewHolder) convertView.getTag();
			}

			Message item = messages.get(position);
			viewHolder.authorView.setText(item.getTitle());
			viewHolder.contentView.setText(item.getContent());
			viewHolder.timeView.setText(DateUtils.formatFriendlyTime(item.getCreateDate()));

			// Read messages get the lighter grey content text, unread ones the darker grey.
			if (item.getRead()) {
				viewHolder.contentView.setTextColor(0xFF919191);
			} else {
				viewHolder.contentView.setTextColor(0xFF4A4A4A);
			}
			
			// A message without an icon URL shows a fixed resource image instead.
			if(item.getIconUrl() != null)
				viewHolder.iconView.setImageURI(Uri.parse(item.getIconUrl()));
			else
				viewHolder.iconView.setImageURI(Uri.parse("res:///2130838624"));

			return convertView;
		}

		private class MessageViewHolder {
			public TextView authorView;
			public SimpleImageView iconView;
			public TextView contentView;
			public TextView timeView;
		}

		public Message getMessage(int pos) {
			return messages.get(pos);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		//退出页面即更新上次查看时间
		UserSettingData.setSharedPreferences(this, "bbs_message_last_look_time", System.currentTimeMillis());
	}

	final void openArticle(Message message) {
		// targetArg holds a JSON object; nothing opens when it is empty, unparsable, has action
		// "delete", or lacks articleId. For example {"articleId":"42"} opens article 42 with floor
		// -1, the default when "floor" is missing.
		if (!StringUtil.isEmpty2(message.getTargetArg())) {
			try {
				JSONObject jsonObj = new JSONObject(message.getTargetArg());
				if (!"delete".equals(jsonObj.optString("action"))) {
					String articleId = jsonObj.optString("articleId");
					int floor = jsonObj.optInt("floor", -1);
					if (!StringUtil.isEmpty2(articleId)) {
						Intent intent = new Intent(this, BBSArticleActivity.class);
						intent.putExtra("articleId", articleId);
						intent.putExtra("floor", floor);
						startActivity(intent);
						
						// The message is updated in the store only after the article screen has
						// been started.
						UserMessageOp.changeMessage(message.getId());
					}
				}
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onItemSelected(int type, Object obj) {
		Message msg = (Message) obj;
		// Only type 0 is handled; it removes the message from the store and then from the adapter,
		// so the row disappears at once.
		if (type == 0) {
			// 删除
			UserMessageOp.delMessage(msg.getId());
			
			if(adapter != null) {
				adapter.removeItem(msg);
				adapter.notifyDataSetChanged();
			}
		}
	}

}
