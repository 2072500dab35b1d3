/*
 * Shows a settings screen with a list of message switches, each row pairing a title with a toggle.
 * The adapter builds its rows once, reading each switch's saved value through AppSettings. Each
 * row's toggle gets a MessageSwitchListener that holds the adapter and that row's item. The title
 * bar's back button is wired to a MessageSettingBackListener built with this activity.
 */
package com.peldator.main.faxian;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.main.my.AppSettings;
import com.peldator.views.TitleView;

import java.util.ArrayList;
import java.util.List;

public class MessageSettingActivity extends BaseActivity {
	private ListView listView;
	private SettingAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_setting);
		initViews();
	}

	private void initViews() {
		TitleView titleView = (TitleView) findViewById(R.id.msg_set_title);
		titleView.setStyle(1);
		titleView.setTitle(getString(R.string.cs_qiangpiao_setting));
		titleView.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
		titleView.setLeftButtonOnClickListener(new MessageSettingBackListener(this));
		listView = (ListView) findViewById(R.id.msg_setting_listview);
		adapter = new SettingAdapter();
		listView.setAdapter(adapter);
	}

	/**
	 * Row model holding the display title, the on/off state the toggle starts with, and a type
	 * number; the only row built below uses type 0.
	 */
	class SettingItem {
		public String title;
		public boolean enabled;
		public int type;

		private SettingItem() {
		}
	}

	class SettingAdapter extends BaseAdapter {
		final MessageSettingActivity activity = MessageSettingActivity.this;

		List<SettingItem> items = new ArrayList<SettingItem>();

		/**
		 * Builds the list once. The 回款提醒 switch reads key message_due_to_remind, which falls back
		 * to true when nothing is stored, and the returned object is cast to Boolean.
		 */
		public SettingAdapter() {
			SettingItem due_to_remind_item = new SettingItem();
			due_to_remind_item.type = 0;
			due_to_remind_item.title = "回款提醒";
			due_to_remind_item.enabled = (Boolean) AppSettings.loadSetting(MessageSettingActivity.this, "message_due_to_remind", true);

			items.add(due_to_remind_item);

		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return getItemAt(position);
		}

		public SettingItem getItemAt(int index) {
			return items.get(index);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row view is inflated on every call, so convertView is not reused.
			View item = View.inflate(MessageSettingActivity.this, R.layout.msg_setting_item, null);
			TextView title = (TextView) item.findViewById(R.id.msg_set_item_title);
			ToggleButton status = (ToggleButton) item.findViewById(R.id.msg_set_item_title_status);

			SettingItem setting = getItemAt(position);
			title.setText(setting.title + "");
			// The toggle is checked before its listener is attached, so setting the initial state
			// does not reach MessageSwitchListener.
			status.setChecked(setting.enabled);
			status.setOnCheckedChangeListener(new MessageSwitchListener(this,setting));
			return item;
		}

	}
}
