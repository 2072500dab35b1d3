/*
 * Backs a ranking list of platforms with two lists: allData holds every bean given to init, and
 * displayData holds the ones that pass the current filter, sorted by the current sort type.
 * Sorting and filtering both rewrite displayData and notify the list. Filtering always starts
 * again from allData, so limits can be loosened without losing rows. Each row shows three source
 * ranks and a yield, with dashes for missing values.
 */
package com.peldator.main.ranking;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.http.pojo.ranking.RankingBean;
import com.peldator.util.NumberFormatUtil;
import com.peldator.util.RankingComparator;
import com.peldator.views.PlatformLogoView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RankingAdpter extends BaseAdapter {

	public List<RankingBean> allData = new ArrayList<RankingBean>();
	public List<RankingBean> displayData = new ArrayList<RankingBean>();
	private int sortType = 0;
	private Context context;
	private RankingFilter filter;

	public RankingAdpter(Context context) {
		this.context = context;
	}

	/**
	 * Replaces both lists with the given beans and sorts them with the stored sort type; any
	 * earlier filter is not reapplied.
	 */
	public void init(List<RankingBean> beanList) {
		allData.clear();
		displayData.clear();
		allData.addAll(beanList);
		displayData.addAll(allData);
		sortData(sortType);
	}

	/**
	 * Sorts displayData in place and remembers the type, so later filter results are sorted the
	 * same way.
	 */
	public void sortData(int sortType) {
		this.sortType = sortType;
		Collections.sort(displayData, new RankingComparator(this.sortType));
		this.notifyDataSetChanged();
	}

	public int getSortType() {
		return sortType;
	}

	@Override
	public int getCount() {
		return displayData.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	public RankingBean getItemAt(int position) {
		return displayData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Rows are reused through a ViewHolder stored as the view tag. A rank below 1 or a negative
	 * yield shows a dash; a yield of 0.12 is multiplied to 12, formatted and given a percent sign.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.ranking_item, null);
			viewHolder = new ViewHolder();
			viewHolder.logoView = (PlatformLogoView) convertView.findViewById(R.id.ranking_item_logo);
			viewHolder.wdzjRankText = (TextView) convertView.findViewById(R.id.ranking_item_wdzj_rank);
			viewHolder.wdtyRankText = (TextView) convertView.findViewById(R.id.ranking_item_wdty_rank);
			viewHolder.r360RankText = (TextView) convertView.findViewById(R.id.ranking_item_r360_rank);
			viewHolder.yieldText = (TextView) convertView.findViewById(R.id.ranking_item_yield_rank);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		RankingBean bean = getItemAt(position);
		viewHolder.logoView.setLogo(bean.platformName, bean.iconUrl, position);

		if (bean.rankData.r360 < 1) {
			viewHolder.r360RankText.setText("-");
		} else {
			viewHolder.r360RankText.setText(bean.rankData.r360 + "");
		}
		if (bean.rankData.wdty < 1) {
			viewHolder.wdtyRankText.setText("-");
		} else {
			viewHolder.wdtyRankText.setText(bean.rankData.wdty + "");
		}

		if (bean.rankData.wdzj < 1) {
			viewHolder.wdzjRankText.setText("-");
		} else {
			viewHolder.wdzjRankText.setText(bean.rankData.wdzj + "");
		}

		if (bean.yield < 0) {
			viewHolder.yieldText.setText("-");
		} else {
			viewHolder.yieldText.setText((NumberFormatUtil.formatTwoDecimalsTrimmed(bean.yield * 100) + "%"));
		}

		return convertView;
	}

	/**
	 * Creates one filter lazily; it keeps its limits between calls.
	 */
	public RankingFilter getFilter() {
		if (filter == null) {
			filter = new RankingFilter();
		}
		return filter;
	}

	class RankingFilter extends Filter {
		int r360Limit;
		int wdtyLimit;
		int wdzjLimit;
		/** The dialog's option indices: 不限, 前10名, 前20名, 前50名 */
		int onTimeSelection;
		int profitSelection;
		int typeSelection;

		/**
		 * Maps each option index to a rank limit, with 0 meaning no limit; for example indices 1,
		 * 0, 3 give limits 10, 10000 and 50. Indices outside 0 to 3 throw.
		 */
		public void applySelections(int wdzj, int wdty, int r360) {
			int[] limits = {10000, 10, 20, 50};
			onTimeSelection = wdzj;
			profitSelection = wdty;
			typeSelection = r360;
			applyFilter(limits[wdzj], limits[wdty], limits[r360]);
		}

		public void applyFilter(int wdzj, int wdty, int r360) {
			this.wdzjLimit = wdzj;
			this.wdtyLimit = wdty;
			this.r360Limit = r360;
			// The constraint string only starts Filter.filter; performFiltering reads the limit
			// fields, not the constraint.
			filter(wdzjLimit + ":" + wdtyLimit + ":" + r360Limit);
		}

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults filterResults = new FilterResults();

			List<RankingBean> tempList = new ArrayList<RankingBean>();
			int count = allData.size();
			RankingBean filterableString;
			for (int i = 0; i < count; i++) {
				filterableString = allData.get(i);
				if (matchesLimits(filterableString.rankData.wdzj, filterableString.rankData.wdty, filterableString.rankData.r360)) {
					tempList.add(filterableString);
				}
			}
			filterResults.values = tempList;
			return filterResults;
		}

		/**
		 * A rank of 0 or less counts as 10000, so a bean missing a source passes only when that
		 * source's limit is 10000. For example wdzj 0, wdty 5 and r360 30 against limits 10000, 10
		 * and 50 pass.
		 */
		private boolean matchesLimits(int wdzj, int wdty, int r360) {
			if (wdty <= 0) {
				wdty = 10000;
			}
			if (wdzj <= 0) {
				wdzj = 10000;
			}

			if (r360 <= 0) {
				r360 = 10000;
			}
			return r360 <= r360Limit && wdty <= wdtyLimit && wdzj <= wdzjLimit;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			displayData.clear();
			displayData.addAll((List<RankingBean>) results.values);

			sortData(sortType);
		}
	}

	private static class ViewHolder {
		public PlatformLogoView logoView;
		public TextView platformNameText;
		public TextView wdzjRankText;
		public TextView wdtyRankText;
		public TextView r360RankText;
		public TextView yieldText;
	}

}
