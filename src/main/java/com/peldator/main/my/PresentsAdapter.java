/*
 * List adapter for presents that points can buy. setData replaces its own copy of the list and
 * redraws. getView inflates a fresh row every time and shows the large image and the score
 * followed by the points unit.
 */
package com.peldator.main.my;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.http.pojo.points.PointsPresent;
import com.peldator.main.DybApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Presents that points can be exchanged for: picture and score.
 */
public class PresentsAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The list object is never reassigned; setData copies entries into it, so later changes to the
	 * caller's list don't show up.
	 */
	private List<PointsPresent> presents = new ArrayList<PointsPresent>();

	public PresentsAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<PointsPresent> list) {
		presents.clear();
		if (list != null)
			presents.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return presents.size();
	}

	@Override
	public PointsPresent getItem(int position) {
		return presents.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position itself is the id, so ids follow list order rather than the present.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = View.inflate(context, R.layout.presents_item, null);
		PointsPresent present = presents.get(position);
		ImageView image = (ImageView) view.findViewById(R.id.presents_item_image);
		DybApplication.getInstance().loadImage(present.getLargeImgUrl(), image);
		image.setOnClickListener(new PresentsClickListener(this));
		((TextView) view.findViewById(R.id.presents_item_score)).setText(present.getScore() + "积分");
		return view;
	}
}
