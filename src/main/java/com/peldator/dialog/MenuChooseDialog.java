/*
 * Titled list dialog for choosing one string from a list. It passes back the tapped position
 * together with an opaque data object supplied by the caller. onCreate fills the list through
 * OptionAdapter and hands clicks to MenuChooseItemClickListener, which reads the package-visible
 * listener and data fields and then closes the dialog. onStart widens the window to three quarters
 * of the screen width. The adapter colours the entry equal to selectedValue blue and all other
 * entries gray.
 */
package com.peldator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.util.StringUtil;

import java.util.List;

public class MenuChooseDialog extends Dialog {

	// Dialog标题
	private String title;
	// 接口对象
	OnItemSelectedListener listener = null;
	/**
	 * Returned untouched to the listener along with the tapped position; the dialog itself never
	 * reads it.
	 */
	Object data;
	private ListView listView;
	private List<String> items;
	private String selectedValue;

	/**
	 * @param context
	 *            上下文对象
	 * @param data
	 *            传递过来的实体对象
	 * @param selectedValue
	 *            列表中选中的值
	 * @param items
	 *            列表显示的字符串列表
	 * @param listener
	 *            返回的接口
	 */
	public MenuChooseDialog(Context context, Object data, String selectedValue, List<String> items,
			OnItemSelectedListener listener) {
		// Use this constructor to highlight the current choice; matching is done with
		// String.equals against the list entries.
		super(context, R.style.CustomDialogNoTitle);
		this.selectedValue = selectedValue;
		this.data = data;
		this.items = items;
		this.listener = listener;
	}

	/**
	 * @param context
	 *            上下文对象
	 * @param data
	 *            传递过来的实体对象
	 * @param items
	 *            列表显示的字符串列表
	 * @param listener
	 *            返回的接口
	 */
	public MenuChooseDialog(Context context, Object data, List<String> items, OnItemSelectedListener listener) {
		super(context, R.style.CustomDialogNoTitle);
		this.data = data;
		this.items = items;
		// selectedValue stays null here, so no entry is recoloured and rows keep the layout's own
		// text colour.
		this.listener = listener;
	}

	/**
	 * 给Dialog设置标题
	 * 
	 * @param title
	 */
	public void setTitle(String title) {
		// Must be called before the dialog is first shown, because onCreate reads the title only
		// once. An empty or null title leaves the title view at its layout default.
		this.title = title;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_choose_dialog_layout);
		listView = (ListView) this.findViewById(R.id.base_menu_dialog_listview);
		listView.setAdapter(new OptionAdapter(getContext(), this.items));
		listView.setOnItemClickListener(new MenuChooseItemClickListener(this));

		if (!StringUtil.isEmpty2(title)) {
			TextView mTitle = (TextView) findViewById(R.id.base_menu_dialog_title);
			mTitle.setVisibility(View.VISIBLE);
			mTitle.setText(title + "");// 设置标题
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Dialog的宽度为屏幕宽度的75%
		WindowManager.LayoutParams p = getWindow().getAttributes();
		WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		int width = display.getWidth();
		// A 1080 px wide display gives 810 px; a non-positive width leaves the attributes
		// untouched.
		if (width > 0) {
			p.width = (int) (width * (0.75));
		}
	}

	/***
	 * 此接口用户返回数据
	 * 
	 */
	public interface OnItemSelectedListener {
		public void onItemSelected(int position, Object data);
	}

	class OptionAdapter extends BaseAdapter {
		private List<String> items;
		private Context context;

		public OptionAdapter(Context context, List<String> items) {
			this.items = items;
			this.context = context;
		}

		@Override
		public int getCount() {
			return this.items.size();
		}

		@Override
		public Object getItem(int position) {
			return this.getItemName(position);
		}

		public String getItemName(int position) {
			return this.items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.base_menu_dialog_item, null);
				TextView itemTitle = (TextView) convertView.findViewById(R.id.item_title_textview);
				holder = itemTitle;
				// The TextView itself is stored as the tag, so recycled rows skip findViewById.
				convertView.setTag(holder);
			} else {
				holder = (TextView) convertView.getTag();
			}

			holder.setText(this.items.get(position));

			// When a selected value exists, both branches set a colour, so a recycled row never
			// keeps the highlight from its previous position.
			if (!StringUtil.isEmpty2(selectedValue)) {
				if (selectedValue.equals(this.items.get(position))) {
					holder.setTextColor(context.getResources().getColor(R.color.blue_textclor));
				} else {
					holder.setTextColor(context.getResources().getColor(R.color.text_color_gray_4));
				}
			}

			return convertView;
		}

	}

}
