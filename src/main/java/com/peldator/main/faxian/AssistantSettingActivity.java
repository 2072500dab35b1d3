/*
 * Lets the user switch each platform's bidding assistant on or off. onCreate sets up the title and
 * back button, attaches an empty ConfigAdapter, creates a loading dialog, and posts a
 * token-bearing query whose AssistantSetCallback is given QueryAssistantSetActivitysResponse as
 * the type to read. Each row's switch carries its bean as tag and has an
 * AssistantSetSwitchListener. saveConfig sends one bean's id and status as a JSON body to the same
 * path, with AssistantSettingEmptyCallback.
 */
package com.peldator.main.faxian;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.dialog.LoadingDialogUtil;
import com.peldator.http.pojo.assistant.AssistantConfigParam;
import com.peldator.http.pojo.assistant.AssistantSetActivityBean;
import com.peldator.http.pojo.assistant.QueryAssistantSetActivitysResponse;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.views.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 抢标助手设置：每个平台一行开关，切换即保存
 */
public class AssistantSettingActivity extends BaseActivity {
	ConfigAdapter adapter;
	Dialog loadingDialog;
	TextView emptyRemindText;
	ListView platformListView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assistant_setting);
		TitleView titleView = (TitleView) findViewById(R.id.cs_title);
		titleView.setStyle(1);
		titleView.setTitle(getString(R.string.title_activity_assistant_msg_setting));
		titleView.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
		titleView.setLeftButtonOnClickListener(new AssistantSettingBackListener(this));
		emptyRemindText = (TextView) findViewById(R.id.no_content_remind_text);
		platformListView = (ListView) findViewById(R.id.assistant_setting_listview);
		adapter = new ConfigAdapter(this);
		platformListView.setAdapter(adapter);
		// The dialog is created here but not shown in this method.
		loadingDialog = LoadingDialogUtil.createLoadingDialogWithoutTip(this, true);
		VolleyHelper.postWithToken(new ApiStringRequest("https://api.example/rest/tools/new_products/config",
				new AssistantSetCallback(this, QueryAssistantSetActivitysResponse.class)));
	}

	final void saveConfig(AssistantSetActivityBean bean) {
		// The query and the save use the same path; the save passes 1 as the first constructor
		// argument and adds a body.
		ApiStringRequest request = new ApiStringRequest(1, "https://api.example/rest/tools/new_products/config",
				new AssistantSettingEmptyCallback(this));
		// Only the id and the status are sent; for example, a bean with id 5 and status 1 becomes
		// AssistantConfigParam(5, 1) serialized by Gson.
		request.setRequestBody(new Gson().toJson(new AssistantConfigParam(bean.id, bean.status)));
		VolleyHelper.postWithToken(request);
	}

	static class ConfigAdapter extends BaseAdapter {
		final AssistantSettingActivity activity;
		private List<AssistantSetActivityBean> items = new ArrayList<AssistantSetActivityBean>();

		ConfigAdapter(AssistantSettingActivity activity) {
			this.activity = activity;
		}

		/**
		 * Clearing does not notify the list; the next addAssistantSetActivityList call does.
		 */
		void clear() {
			items.clear();
		}

		void addAssistantSetActivityList(List<AssistantSetActivityBean> list) {
			// A null list adds nothing but still notifies, so rows removed by clear disappear.
			if (list != null)
				items.addAll(list);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are inflated on every call. setChecked runs before the listener is attached, so
			// setting the initial state triggers no save.
			View view = View.inflate(activity, R.layout.assistant_setting_item, null);
			AssistantSetActivityBean bean = items.get(position);
			((TextView) view.findViewById(R.id.assistant_setting_name)).setText(bean.name);
			CompoundButton switchButton = (CompoundButton) view.findViewById(R.id.assistant_setting_switch);
			switchButton.setChecked(bean.isEnablePush());
			// The tag lets the switch listener find which platform's bean was changed.
			switchButton.setTag(bean);
			switchButton.setOnCheckedChangeListener(new AssistantSetSwitchListener(this));
			return view;
		}
	}
}
