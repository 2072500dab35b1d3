/*
 * Shows a titled list of strings and reports which one the user taps. newInstance puts the title
 * and item list in the arguments bundle, applies the menu theme and stores the listener. onStart
 * sets the dialog title from the arguments, and onCreateView fills the ListView through
 * MenuItemAdapter. A tap closes the dialog and then passes the position, together with the object
 * given to setObj, to the listener. The listener and obj live only in fields, not in the
 * arguments.
 */
package com.peldator.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.peldator.R;

import java.util.ArrayList;

/**
 * 选择列表菜单的样式
 * 
 */
public class BaseMenuDialog extends DialogFragment implements AdapterView.OnItemClickListener {
	private ListView listView;
	private MenuItemListener listener = null;
	/**
	 * Returned unchanged with every chosen item so the caller can tell which request the choice
	 * answers; null if setObj was never called.
	 */
	private Object obj;

	public static BaseMenuDialog newInstance(String title, ArrayList<String> list, MenuItemListener listen) {
		BaseMenuDialog bd = new BaseMenuDialog();
		Bundle arg = new Bundle();
		// Kept in the arguments bundle so that the framework restores the title and items when it
		// recreates the fragment.
		arg.putStringArrayList("items", list);
		arg.putString("title", title);
		bd.setStyle(android.support.v4.app.DialogFragment.STYLE_NORMAL, R.style.MenuDialogTheme);
		bd.setArguments(arg);
		bd.setListener(listen);
		return bd;
	}

	@Override
	public void onStart() {
		super.onStart();
		// 接收Dialog的参数，设置为title内容
		getDialog().setTitle(getArguments().getString("title"));
	}

	private void setListener(MenuItemListener listener) {
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.base_menu_dialog_layout, container);
		listView = (ListView) view.findViewById(R.id.base_menu_dialog_listview);
		TextView tv = (TextView) view.findViewById(R.id.base_menu_dialog_title);
		listView.setOnItemClickListener(this);
		// 需要显示的子选项
		ArrayList<String> items = getArguments().getStringArrayList("items");
		listView.setAdapter(new MenuItemAdapter(getActivity(), items));
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Dismissal is allowed even after the host's state was saved, and it happens before the
		// listener runs.
		dismissAllowingStateLoss();
		if (listener != null) {
			// position indexes the items list; for example, tapping the third row passes 2.
			listener.onItemChosen(position, obj);
		}
	}

	/**
	 * 子选项点击接口
	 * 
	 */
	public interface MenuItemListener {
		/**
		 * 选中选项时回调
		 * 
		 * @param position
		 * @param obj
		 */
		public void onItemChosen(int position, Object obj);
	}

	/**
	 * 设置请求dialog的对象，取得选择事件后，该对象将返回给MenuItemListener
	 * 
	 * @param obj
	 */
	public void setObj(Object obj) {
		this.obj = obj;
	}

	/**
	 * 列表显示的适配器
	 * 
	 */
	private class MenuItemAdapter extends BaseAdapter {

		private Context context;
		private ArrayList<String> items;

		@Override
		public Object getItem(int position) {
			return getItemText(position);
		}

		public MenuItemAdapter(Context context, ArrayList<String> items) {
			this.items = items;
			this.context = context;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public long getItemId(int position) {
			// Ids equal positions, matching the position handed to onItemClick.
			return position;
		}

		public String getItemText(int position) {
			return items.get(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			TextView tv;
			// The TextView is stored as the row's tag, so recycled rows skip findViewById and are
			// only given new text.
			if (convertView == null) {
				view = LayoutInflater.from(context).inflate(R.layout.base_menu_dialog_item, null);

				tv = (TextView) view.findViewById(R.id.item_title_textview);
				view.setTag(tv);
			} else {
				view = convertView;
				tv = (TextView) view.getTag();
			}

			tv.setText(items.get(position));
			return view;
		}

	}
}
