/*
 * Formats the tapped bar's time as a year-month string, then expands and selects every group of
 * the fragment's adapter whose group equals that string.
 */
package com.peldator.main.finance.analysis;

import android.view.View;
import android.widget.AdapterView;

import com.peldator.main.finance.analysis.InvestmentBarChartAdapter.BarChartBar;
import com.peldator.util.DateUtils;

/**
 * Opens, in the list of an InvestmentAnalysisFrament, the month of records whose bar was tapped.
 */
class BarItemClickListener implements AdapterView.OnItemClickListener {
	final InvestmentAnalysisFrament fragment;

	BarItemClickListener(InvestmentAnalysisFrament fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		BarChartBar bar = (BarChartBar) parent.getAdapter().getItem(position);
		String month = DateUtils.formatYearMonth(bar.time);
		for (int group = 0; group < fragment.adapter.getGroupCount(); group++) {
			// Groups are compared by equals against the month string; when no group matches, the
			// tap changes nothing at all.
			if (month.equals(fragment.adapter.getGroup(group))) {
				fragment.expandableListView.expandGroup(group);
				fragment.expandableListView.setSelectedGroup(group);
			}
		}
	}
}
