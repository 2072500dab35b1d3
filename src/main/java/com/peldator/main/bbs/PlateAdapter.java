/*
 * Builds the row of forum plate tiles in a RecyclerView. Each position reads three parallel
 * arrays: plateNames for the label, plateIcons for the icon and titles for the value reported on
 * click. Each tile is sized from the screen width measured once in the constructor. A click
 * handler is attached at bind time only if a listener has already been set.
 */
package com.peldator.main.bbs;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldator.R;

public class PlateAdapter extends RecyclerView.Adapter {
	/**
	 * Index-aligned with plateNames and plateIcons, and passed to the click listener. Its entries
	 * are not always the same as the displayed names.
	 */
	String[] titles = new String[] { "投资组合", "交流", "曝光", "记账攻略",
			"官方服务", "撸羊毛" };
	private String[] plateNames = { "投资组合", "理财交流", "平台曝光", "记账攻略", "官方服务",
			"撸羊毛" };
	/**
	 * Must have at least as many entries as plateNames, because getItemCount is taken from
	 * plateNames.
	 */
	private int[] plateIcons = { R.drawable.icon_plate_zuhe,
			R.drawable.icon_plate_jiaoliu, R.drawable.icon_plate_baoguang,
			R.drawable.icon_plate_jizhanggonglve,
			R.drawable.icon_plate_guanfang, R.drawable.icon_plate_yangmao };
	private int itemWidth;
	private Activity activity;
	OnItemClickListener listener;

	public PlateAdapter(Activity activity) {
		this.activity = activity;
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Example: a 1080 px wide screen gives 1080 / 4.5 = 240 px per tile, so about four and a
		// half tiles fit across.
		itemWidth = (int) (dm.widthPixels / 4.5f);
	}

	@Override
	public int getItemCount() {
		return plateNames.length;
	}

	public PlateViewHolder createPlateHolder(ViewGroup parent, int pos) {
		// Inflating with the parent but not attaching gives the view layout params, which the
		// holder constructor then changes.
		View view = LayoutInflater.from(activity).inflate(
				R.layout.item_bbs_fragment_plate, parent, false);
		PlateViewHolder plateViewHolder = new PlateViewHolder(view);
		return plateViewHolder;
	}

	public void bindPlate(PlateViewHolder holder, final int position) {
		holder.name.setText(plateNames[position]);
		holder.icon.setImageResource(plateIcons[position]);
		// Rows bound before setOnItemClickLitener is called get no click handler until they are
		// bound again.
		if (listener != null) {
			holder.itemView.setOnClickListener(new PlateClickListener(this,holder,position));
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
		// There is one view type, so pos does not change which holder is created.
		return createPlateHolder(parent, pos);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
		bindPlate((PlateViewHolder) holder, pos);
	}

	class PlateViewHolder extends RecyclerView.ViewHolder {
		ImageView icon;
		TextView name;

		public PlateViewHolder(View view) {
			super(view);
			icon = (ImageView) view.findViewById(R.id.iv_bbs_plate_icon);
			name = (TextView) view.findViewById(R.id.tv_bbs_plate_name);
			// Sets the width on every new holder, which relies on the layout params from inflating
			// against the parent.
			view.getLayoutParams().width = itemWidth;
		}
	}

	public void setOnItemClickLitener(OnItemClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Receives the clicked row view and the titles entry at that row's position.
	 */
	public interface OnItemClickListener {
		void onItemClick(View view, String title);
	}

}
