/*
 * Lists system messages from the local message store. A row can be expanded, can open a linked
 * article or browser URL, or can be deleted through a menu dialog. When launched or reused for a
 * push (the "PushHandler" extra), the screen disables swipe-back and fetches messages from the
 * server; on back it may start the main tab screen first. The inner adapter owns the list and
 * per-row expansion state, and the listener classes and SystemMessageFetchCallback use its
 * package-visible adapter and emptyView fields. onStart and onDestroy record the last look time
 * that MessageListAdapter uses to count unread system messages.
 */
package com.peldator.main.tools;

import android.content.Context;
import android.content.Intent;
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
import com.peldator.main.base.BrowerActivity;
import com.peldator.main.bbs.BBSArticleActivity;
import com.peldator.util.DateUtils;
import com.peldator.util.StringUtil;
import com.peldator.views.TitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemMessageActivity extends BaseActivity implements MenuChooseDialog.OnItemSelectedListener {

    /**
     * Context the inner adapter inflates its rows with.
     */
    Context activityContext;
    SystemMessageAdapter adapter;
    private ListView messageList;
    TextView emptyView;
    /**
     * True when the latest intent came from a push. It decides how back is handled.
     */
    private boolean fromPush;

    class SystemMessageAdapter extends BaseAdapter {

        private List<Message> messages = new ArrayList<Message>();
        /**
         * Maps each row position to whether its content is expanded. Every reload resets all
         * entries to false, so expansion does not survive a reload.
         */
        private Map<Integer, Boolean> expandedStates = new HashMap<Integer, Boolean>();

        private class SystemMessageViewHolder {
            public TextView title;
            public TextView content;
            public TextView time;
            public View moreLayout;
        }

        public SystemMessageAdapter() {
            super();
            reloadMessages();
        }

        /**
         * Reloads every system message from the store and resets expansion, without notifying.
         * Callers such as SystemMessageFetchCallback call notifyDataSetChanged afterwards.
         */
        public void reloadMessages() {
            messages.clear();
            messages.addAll(UserMessageOp.loadSystemMessage());
            expandedStates.clear();
            for(int i = 0; i < getCount(); i++) {
                expandedStates.put(i, false);
            }
        }

        /**
         * Only the in-memory list changes. onItemSelected deletes the stored row and redraws.
         */
        public void removeItem(Message msg) {
            messages.remove(msg);
        }

        public void toggleExpand(int position, View convertView) {
            // The stored value is the state before this click. An expanded row collapses to two
            // lines, and a collapsed one gets unlimited lines. A position with no entry is left
            // unchanged.
            Boolean expand = expandedStates.get(position);
            if(expand!=null) {
                expandedStates.put(position, !expand);
                // The line limit is applied straight to the clicked row, so it changes before the
                // next redraw.
                TextView contentTV = (TextView)convertView.findViewById(R.id.system_msg_conent);
                if(contentTV != null) {
                    if(expand) {
                        contentTV.setMaxLines(2);
                    } else {
                        contentTV.setMaxLines(Integer.MAX_VALUE);
                    }
                }
            }
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return this.getMessage(position);
        }

        public Message getMessage(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            SystemMessageViewHolder viewHolder = null;

            if (convertView == null) {
                viewHolder = new SystemMessageViewHolder();
                convertView = View.inflate(activityContext,
                        R.layout.system_message_list_item, null);
                viewHolder.title = (TextView) convertView
                        .findViewById(R.id.system_msg_title);
                viewHolder.content = (TextView) convertView
                        .findViewById(R.id.system_msg_conent);
                viewHolder.time = (TextView) convertView
                        .findViewById(R.id.system_msg_time);
                viewHolder.moreLayout = convertView.findViewById(R.id.system_msg_more_layout);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (SystemMessageViewHolder) convertView.getTag();
            }

            Message msgObj = messages.get(position);

            // Both branches set a color, so a recycled row does not keep the previous row's color.
            if(msgObj.getRead()) {
                viewHolder.content.setTextColor(0xFF919191);
            }
            else {
                viewHolder.content.setTextColor(0xFF4A4A4A);
            }

            viewHolder.title.setText(""+msgObj.getTitle());
            viewHolder.content.setText(msgObj.getContent());
            // Rows targeting PAGE or URL show the more layout and a two-line title, and they
            // ignore expansion. Other rows show two content lines unless expanded.
            if ("PAGE".equals(msgObj.getTarget()) || "URL".equals(msgObj.getTarget())) {
                viewHolder.moreLayout.setVisibility(View.VISIBLE);
                viewHolder.title.setMaxLines(2);
            } else {
                viewHolder.moreLayout.setVisibility(View.GONE);
                Boolean expand = expandedStates.get(position);
                if(expand != null && expand) {
                    viewHolder.content.setMaxLines(Integer.MAX_VALUE);
                } else {
                    viewHolder.content.setMaxLines(2);
                }
            }
            viewHolder.time.setText(DateUtils
            .formatFriendlyTime(msgObj.getCreateDate()));

            return convertView;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message_list);
        // Must be set before initViews, because the adapter created there inflates rows with it.
        activityContext = this;
        initViews();
        Intent intent = getIntent();
        fromPush = intent.getBooleanExtra("PushHandler", false);
        // A push launch turns off the swipe-back gesture, ignoring any failure to do so, and asks
        // the server for the latest messages. Other launches show only stored messages.
        if(fromPush) {
            try {
                swipeBackHelper.getSwipeBackLayout().setEnableGesture(false);
            } catch (Exception e) {
            }
            requestMessages();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Records when the list was last viewed. MessageListAdapter counts system messages after
        // this time as unread.
        UserSettingData.setSharedPreferences(this, "system_message_last_look_time",
                System.currentTimeMillis());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Handles an intent delivered to the existing instance. A push repeats the steps from
        // onCreate, and any other intent resets fromPush to false.
        super.onNewIntent(intent);
        if(intent != null) {
            fromPush = intent.getBooleanExtra("PushHandler", false);
            if(fromPush) {
                try {
                    swipeBackHelper.getSwipeBackLayout().setEnableGesture(false);
                } catch (Exception e) {
                }
                requestMessages();
            }
        }
    }

    private void requestMessages() {
        // Posts with caching off, so each request reaches the server. SystemMessageFetchCallback
        // saves the result and refreshes this screen.
        ApiStringRequest request = new ApiStringRequest(
                1, "https://api.ledger-app.example/rest/message/takeAll", // 1: POST
                new SystemMessageFetchCallback(this, GetMessageResponse.class));
        request.setShouldCache(false);
        VolleyHelper.postWithToken(request);
    }

    private void initViews() {
        TitleView titleView = (TitleView)findViewById(R.id.system_msg_list_title);
        titleView.setStyle(1);
        titleView.setTitle("系统消息");
        titleView.setLeftBtnBackStyle(this.getResources().getDrawable(R.drawable.icon_back));
        titleView.setRightButtonVisibility(View.VISIBLE);
        titleView.setLeftButtonOnClickListener(new SystemMessageBackListener(this));
        emptyView = (TextView)findViewById(R.id.nodata_textView);
        messageList = (ListView) findViewById(R.id.system_msg_list);
        adapter = new SystemMessageAdapter();
        messageList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The empty view reflects only the messages stored at creation. SystemMessageFetchCallback
        // updates it after a fetch.
        if (adapter.getCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        // Short clicks open or expand a row, and long clicks go to SystemMessageLongClickListener.
        messageList.setOnItemClickListener(new SystemMessageItemClickListener(this));
        messageList.setOnItemLongClickListener(new SystemMessageLongClickListener(this));
    }

    /**
     * @return true consume the click false continue the click process
     */
    final boolean handleMessageClick(Message msg) {
        // changeMessage runs for every click, before the target checks. A missing target or
        // argument returns false, and the caller then toggles expansion instead.
        UserMessageOp.changeMessage(msg.getId());
        if (StringUtil.isEmpty2(msg.getTarget())
                || StringUtil.isEmpty2(msg.getTargetArg())) {
            return false;
        }

        // Only PAGE and URL consume the click. A JSON error is printed but still returns true, so
        // the caller marks the row read without anything opening.
        switch (msg.getTarget()) {
            case "PAGE":
                try {
                    openPageMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return true;
            case "URL":
                try {
                    // targetArg must be a JSON object. Its "url" value, or an empty string when
                    // the key is absent, is opened in BrowerActivity with sharing enabled.
                    JSONObject json = new JSONObject(msg.getTargetArg());
                    String url = json.optString("url");
                    Intent intent = new Intent(this, BrowerActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("share_enable", true);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return true;
        }

        return false;
    }

    private void openPageMessage(Message msg) throws JSONException {
        // A targetArg of {"type":"article","id":"42"} opens BBSArticleActivity with articleId
        // "42". The type "activity" and any other type open nothing.
        JSONObject json = new JSONObject(msg.getTargetArg());
        String type = json.optString("type");
        switch (type) {
            case "activity":
                break;
            case "article":
                String articleId = json.optString("id");
                if (!StringUtil.isEmpty2(articleId)) {
                    Intent intent = new Intent(this, BBSArticleActivity.class);
                    intent.putExtra("articleId", articleId);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When opened from a push, back starts MainTabActivity if its static instance is null,
        // then finishes. Otherwise normal back handling applies.
        if(fromPush) {
            if (MainTabActivity.instance == null) {
                startActivity(new Intent(this, MainTabActivity.class));
            }
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Records the look time again on exit, so messages seen while the screen was open are not
        // counted as unread.
        UserSettingData.setSharedPreferences(this, "system_message_last_look_time",
                System.currentTimeMillis());
        super.onDestroy();
    }

    @Override
    public void onItemSelected(int idx, Object obj) {
        Message msg = (Message)obj;
        if (idx == 0) {
            UserMessageOp.delMessage(msg.getId());
            if (adapter != null) {
                adapter.removeItem(msg);
                adapter.notifyDataSetChanged();
            }
        }
    }

}
