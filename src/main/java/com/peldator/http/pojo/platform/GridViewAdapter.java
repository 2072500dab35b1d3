/*
 * Adapter for a grid of platforms that fills each cell with the platform's icon and its nameCn
 * text, reusing recycled cells.
 */
package com.peldator.http.pojo.platform;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.database.entity.InVestPlatfrom;
import com.peldator.util.StringUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 平台网格（热门平台、已选平台）：图标与名称
 */
public class GridViewAdapter extends BaseAdapter {
	private List<InVestPlatfrom> platforms;

	public GridViewAdapter(List<InVestPlatfrom> platforms) {
		// Keeps the caller's list itself, not a copy, so later edits to that list appear once the
		// adapter is notified.
		this.platforms = platforms;
	}

	@Override
	public int getCount() {
		return platforms.size();
	}

	@Override
	public InVestPlatfrom getItem(int position) {
		return platforms.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the ID, so IDs do not stay with a platform when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates only when no recycled view is passed in; otherwise the old cell is refilled
		// below.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bank_grid_item, parent, false);
		}
		InVestPlatfrom platform = getItem(position);
		// A recycled cell may still show the previous platform's image, so an empty URL sets a
		// null URI to clear it instead of leaving the old icon.
		if (!StringUtil.isEmpty2(platform.iconUrl)) {
			((SimpleDraweeView) convertView.findViewById(R.id.bank_item_logo)).setImageURI(Uri.parse(platform.iconUrl));
		} else {
			((SimpleDraweeView) convertView.findViewById(R.id.bank_item_logo)).setImageURI((Uri) null);
		}
		((TextView) convertView.findViewById(R.id.bank_item_name)).setText(platform.nameCn);
		return convertView;
	}
}
