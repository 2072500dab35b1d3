/*
 * Grid adapter over FinanceConstants.JIZHANG_BG_DRAWABLES. It shows each background image and a
 * check mark on one selected position, which callers set with setSelect and read back with
 * getSelectedIndex.
 */
package com.peldator.main.finance;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peldator.R;
import com.peldator.util.FinanceConstants;
import com.peldator.views.SimpleImageView;

public class DefaultBgGridAdpter extends BaseAdapter {

	/**
	 * Defaults to 0, so the first cell is checked until setSelect is called.
	 */
	private int selectedIndex;

	private LayoutInflater inflater;

	@Override
	public Object getItem(int position) {
		return getItemResId(position);
	}

	public DefaultBgGridAdpter(Context cxt) {
		inflater = LayoutInflater.from(cxt);
	}

	@Override
	public int getCount() {
		return FinanceConstants.JIZHANG_BG_DRAWABLES.length;
	}

	public Integer getItemResId(int position) {
		return FinanceConstants.JIZHANG_BG_DRAWABLES[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A fresh view is inflated on every call and the recycled view is ignored, so no
		// check-mark state carries over from another position.
		View convertView = inflater.inflate(R.layout.custom_grid_item, null);
		SimpleImageView image = (SimpleImageView) convertView.findViewById(R.id.custom_grid_item_image);
		View show = convertView.findViewById(R.id.custom_grid_item_check);
		image.setImageURI(Uri.parse("res:///" + getItemResId(position)));
		if (selectedIndex == position) {
			show.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelect(int position) {
		this.selectedIndex = position;
	}

}
