/*
 * Shows a ranked list of demand platform beans in an Android list view, kept sorted by
 * DemandPlatformComparator under the current sortType. init replaces the contents and initSort
 * changes the sort key; both re-sort and then notify the view. getView reads the sorted list by
 * position, so the rank shown is the position after sorting. sortType also picks which of the two
 * yield columns is highlighted.
 */
package com.peldator.main.faxian;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.util.DemandPlatformComparator;
import com.peldator.util.NumberFormatUtil;
import com.peldator.http.pojo.assistant.DemandPlatformBean;
import com.peldator.views.LogoImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DemandPlatformListAdapter extends BaseAdapter {
	private ArrayList<DemandPlatformBean> items = new ArrayList<DemandPlatformBean>();
	private LayoutInflater inflater;
	private Context context;
	
	/**
	 * Sort key passed to DemandPlatformComparator; getView also reads it, where values below 10
	 * highlight yield and values of 10 or more highlight maxYield.
	 */
	private int sortType = 1;
	
	public DemandPlatformListAdapter(Context context) {
		this.context = context;

		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public int getSortType() {
		return sortType;
	}

	/**
	 * Re-sorts the items already held, and later init calls keep sorting by this key.
	 */
	public void initSort(int sortType) {
		this.sortType = sortType;
		Collections.sort(items, new DemandPlatformComparator(this.sortType)); 
		
		notifyDataSetChanged();
	}
	
	/**
	 * A null list is ignored, so the current items stay and no refresh is sent; an empty list
	 * clears them.
	 */
	public void init(List<DemandPlatformBean> list) {
		if (list != null) {
			items.clear();
			this.items.addAll(list);

			Collections.sort(items, new DemandPlatformComparator(this.sortType)); 
			
			notifyDataSetChanged();
		}
	}

	public int getCount() {
		return items.size();
	}

	public DemandPlatformBean getPlatform(int position) {
		return items.get(position); 
	}

	@Override
	public Object getItem(int position) {
		return getPlatform(position);
	}

	/**
	 * Ids are positions, so an item's id changes whenever a sort moves it.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflates a row and caches its child views in a ViewHolder only when there is no recycled
		// view to reuse.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.find_demand_pro_list_item, null);

			holder = new ViewHolder();
			holder.rank = (TextView) convertView.findViewById(R.id.find_demand_pro_list_item_rank);
			holder.icon = (LogoImageView) convertView.findViewById(R.id.find_demand_pro_list_item_icon);
			holder.yield = (TextView) convertView.findViewById(R.id.find_demand_pro_list_item_yield);
			holder.maxYield = (TextView) convertView.findViewById(R.id.find_demand_pro_list_item_maxyield);
			holder.paymentDay = (TextView) convertView.findViewById(R.id.find_demand_pro_list_item_paymentDay);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		DemandPlatformBean bean = getPlatform(position);
		
		// Ranks are one-based: position 0 shows 1.
		holder.rank.setText(""+(position+1));
		holder.icon.setLogo(bean.name, bean.logoUrl, position);
		
		if (sortType < 10) {
			holder.maxYield.setTextColor(context.getResources().getColor(R.color.assistant_activity_textcolor));
			holder.yield.setTextColor(context.getResources().getColor(R.color.find_demand_list_blue_text));
		} else {
			holder.yield.setTextColor(context.getResources().getColor(R.color.assistant_activity_textcolor));
			holder.maxYield.setTextColor(context.getResources().getColor(R.color.find_demand_list_blue_text));
		}
		
		// Fractions are scaled to percent before formatting, e.g. a yield of 0.045 is formatted as
		// 4.5 and followed by "%".
		holder.yield.setText(NumberFormatUtil.formatAmount(bean.yield*100.0) + "%");
		holder.maxYield.setText(NumberFormatUtil.formatAmount(bean.maxYield*100.0) + "%");
		holder.paymentDay.setText(bean.paymentRule+"\n"+bean.fee);

		return convertView;
	}

	private static class ViewHolder {
		public TextView rank; 
		public LogoImageView icon;
		public TextView yield;
		public TextView maxYield;
		public TextView paymentDay;
	}

}
