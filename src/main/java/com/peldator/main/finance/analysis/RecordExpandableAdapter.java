/*
 * Lists investment records in month groups. When done is true the expiration date counts,
 * otherwise the value date, both for grouping and for the date shown in each row. A row shows
 * platform and project names, then date, principal and expected revenue as NumberFormatUtil
 * formats them.
 */
package com.peldator.main.finance.analysis;

import android.widget.ExpandableListView;
import android.widget.TextView;

import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.util.DateUtils;
import com.peldator.util.NumberFormatUtil;

import java.util.List;

/**
 * Records of an InvestmentAnalysisFrament by month, in the order given: by value date, or by
 * expiration date for finished records. A group is its month, as "yyyy-MM".
 */
public class RecordExpandableAdapter extends MonthGroupAdapter<InVestPrjRecord> {
	private final boolean done;

	public RecordExpandableAdapter(ExpandableListView listView, List<InVestPrjRecord> records, boolean done) {
		super(listView);
		// done must be set before the loop, because date() reads it for every add.
		this.done = done;
		for (InVestPrjRecord record : records) {
			add(date(record), record);
		}
	}

	private long date(InVestPrjRecord record) {
		return done ? record.getExpirationdate() : record.getValuedate();
	}

	@Override
	void bindChild(InVestPrjRecord record, TextView text1, TextView text2) {
		text1.setText(record.getPlatformname() + " " + record.getProjectname());
		text2.setText(DateUtils.formatDate(date(record)) + "  " + NumberFormatUtil.format(record.getPrincipal())
				+ "  " + NumberFormatUtil.format(record.getExpectedrevenue()));
	}
}
