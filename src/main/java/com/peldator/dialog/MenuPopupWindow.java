/*
 * Shows a drop-down menu of strings in a popup a third of the screen wide, listing them through
 * the inner adapter and highlighting the entry that equals the selected item. Row clicks go to a
 * SelectItemClickListener built with this popup, and callers register an OnItemClickListener that
 * takes a row's text. showPopupWindow opens or shuts the popup from the same trigger view.
 */
package com.peldator.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.util.StringUtil;

import java.util.List;

public class MenuPopupWindow extends PopupWindow {

	MenuAdapter adapter;

	/**
	 * Null until setOnItemClickListener is called.
	 */
	OnItemClickListener itemClickListener = null;

	public MenuPopupWindow(
			Activity context, List<String> items , String selectedItem) {
		View v = LayoutInflater.from(context).inflate(R.layout.base_menu_popup_layout, null);
		
		setContentView(v);
		
		DisplayMetrics dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// For example, a 1080-pixel-wide display gives a 360-pixel popup.
		setWidth(dm.widthPixels / 3);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		
		ListView listView = (ListView) v.findViewById(R.id.menu_listview);
		adapter = new MenuAdapter(context, items ,selectedItem);
		listView.setAdapter(adapter);

		setFocusable(true);
		setOutsideTouchable(true);
		// A transparent background; PopupWindow needs a background drawable for outside touches to
		// dismiss it on older platform versions.
		setBackgroundDrawable(new ColorDrawable(0));
		
		listView.setOnItemClickListener(new SelectItemClickListener(this));
	}

	public void setOnItemClickListener (OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}
	
	
	public void showPopupWindow (View triggerView) {
		if (!isShowing()) {
			// The x offset is half the trigger's layout width. The special widths are negative, so
			// MATCH_PARENT (-1) gives 0 and WRAP_CONTENT (-2) gives -1.
			showAsDropDown(triggerView, triggerView.getLayoutParams().width / 2, 0);
		} else {
			dismiss();
		}
	}

	class MenuAdapter extends BaseAdapter {

		private List<String> items;

		private Context context;

		private String selectedItem;

		public MenuAdapter (Context context , List<String> items , String selectedItem) {
			this.context = context;
			this.items = items;
			this.selectedItem = selectedItem;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return getItemText(position);
		}

		public String getItemText (int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context, R.layout.base_menu_popup_item, null);
			TextView itemText = (TextView) view.findViewById(R.id.menu_item_text);
			itemText.setText(getItemText(position));
			// Only an exact, case-sensitive match with a non-empty selected item is recolored;
			// other rows keep the layout's text color.
			if (!StringUtil.isEmpty2(selectedItem) && getItemText(position).equals(selectedItem)) {
				itemText.setTextColor(0xFF4FA1EB);
			}
			return view;
		}

	}

	public interface OnItemClickListener {
		public void onItemClick(final String content);
	}

}
