/*
 * Builds the push message list from two sources: local database records read when the screen
 * opens, and remote reply messages delivered through EventBus. Each source is turned into
 * MessageItem rows tagged with a type string and appended to a MessageAdapter that was also given
 * the empty-state view. The activity stays registered for GetOterRelyMeMsgResponse from
 * registerAndRequest until onDestroy, and onEvent decides whether the empty-state text is visible.
 */
package com.peldator.main.faxian;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.account.UserSession;
import com.peldator.activity.BaseFragmentActivity;
import com.peldator.util.DateUtils;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.database.op.InVestPrjStageOp;
import com.peldator.database.op.InvestRecordOp;
import com.peldator.http.HttpClient;
import com.peldator.http.pojo.bbs.GetOterRelyMeMsgResponse;
import com.peldator.http.pojo.bbs.PullMessage;
import com.peldator.http.request.bbs.GetOterRelyMeMsgRequest;
import com.peldator.views.TitleView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送消息列表
 */
public class MessageActivity extends BaseFragmentActivity {
	private TitleView titleView;
	private TextView emptyView;
	private ListView listView;
	MessageAdapter adapter;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msgmain);
		context = this;
		initViews();
		init();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this, new Class[] { GetOterRelyMeMsgResponse.class });
		super.onDestroy();
	}

	/**
	 * Registration comes before the request is sent, so the response handler is already in place;
	 * local rows are then read from the database.
	 */
	private void init() {
		registerAndRequest();
		loadMessages();
	}

	private void initViews() {
		titleView = (TitleView) findViewById(R.id.title);
		titleView.setStyle(1);
		titleView.setTitle(getResources().getString(R.string.cs_message));
		titleView.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
		titleView.setRightButtonVisibility(View.GONE);
		titleView.setLeftButtonOnClickListener(new MessageBackClickListener(this));
		emptyView = (TextView) findViewById(R.id.nodata_textView);
		listView = (ListView) findViewById(R.id.push_list);
		adapter = new MessageAdapter(context, emptyView);
		listView.setAdapter(adapter);
	}

	/**
	 * Creates one row for each project record whose stage is listed as expiring today for the
	 * current user, stamped with the current time, plus at most one summary row counting the
	 * stages in the waiting status.
	 */
	public void loadMessages() {
		List<MessageItem> list = new ArrayList<MessageItem>();
		List<InVestPrjRecord> expiredRecords = InvestRecordOp.queryExpiredPrjByStageGuid(context,
				InVestPrjStageOp.queryTodayExpiredGuidList(context, UserSession.getCurrentUserId()));
		if (expiredRecords.size() > 0) {
			for (InVestPrjRecord record : expiredRecords) {
				MessageItem item = new MessageItem();
				item.data = record;
				item.type = "InVestPrjRecord";
				item.time = DateUtils.formatTime(System.currentTimeMillis());
				item.title = context.getString(R.string.cs_daiyou_little_help);
				item.content = context.getString(R.string.cs_prj_expire, item.time, record.getProjectname());
				list.add(item);
			}
		} 
		
		List<InVestPrjStage> allDoneIsWaitStatusList = InVestPrjStageOp.getAllDoneIsWaitStatusList(context, UserSession.getCurrentUserId());
		if (allDoneIsWaitStatusList.size() > 0) {
			// The summary row carries no data object; its time is the repayment date of the first
			// waiting stage and its text holds the count, e.g. three waiting stages give a count
			// of 3.
			MessageItem item = new MessageItem();
			item.data = null;
			item.type = "InVestPrjStageMsg";
			item.time = DateUtils.formatDate(allDoneIsWaitStatusList.get(0).getRepayment_date());
			item.title = context.getString(R.string.cs_daiyou_little_help);
			item.content = context.getString(R.string.cs_prj_status_expire, allDoneIsWaitStatusList.size());
			list.add(item);
		}
		
		adapter.addMessageList(list);
	}

	private void registerAndRequest() {
		// Unregistering first means a repeated call starts from no registration for this response
		// type.
		EventBus.getDefault().unregister(this, new Class[] { GetOterRelyMeMsgResponse.class });
		EventBus.getDefault().register(this, GetOterRelyMeMsgResponse.class, new Class[0]);
		GetOterRelyMeMsgRequest request = new GetOterRelyMeMsgRequest();
		HttpClient.send(context, request);
	}

	/**
	 * Only a 200 response with a non-null message list adds rows; each reply becomes a PullMessage
	 * row showing the author's name, avatar and comment.
	 */
	public void onEvent(GetOterRelyMeMsgResponse response) {
		if (response.code == 200) {
			if (response.msgs != null) {
				List<MessageItem> list = new ArrayList<MessageItem>();
				for (PullMessage msg : response.msgs) {
					MessageItem item = new MessageItem();
					item.time = DateUtils.formatTime(msg.createDate);
					item.title = msg.commentAuthorName;
					item.avatarUrl = msg.commentAuthorHeadp;
					item.content = msg.commentContent;
					item.data = msg;
					item.type = "PullMessage";
					list.add(item);
				}
				adapter.addMessageList(list);
			}
		}
		// Runs for every response, so a failed request still shows the empty text when no local
		// rows were loaded either.
		if (adapter.getCount() > 0) {
			emptyView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}
	}
}
