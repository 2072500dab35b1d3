/*
 * Lists repayment stages in month groups by repayment date; each row shows that date, then the
 * principal due and the interest as NumberFormatUtil formats them.
 */
package com.peldator.main.finance.analysis;

import android.widget.ExpandableListView;
import android.widget.TextView;

import com.peldator.database.entity.InVestPrjStage;
import com.peldator.util.DateUtils;
import com.peldator.util.NumberFormatUtil;

import java.util.List;

/**
 * Repayment stages of an InvestmentAnalysisFrament by month of their repayment date, in the order
 * given. A group is its month, as "yyyy-MM".
 */
public class StageExpandableAdapter extends MonthGroupAdapter<InVestPrjStage> {

	public StageExpandableAdapter(ExpandableListView listView, List<InVestPrjStage> stages) {
		super(listView);
		for (InVestPrjStage stage : stages) {
			// Stages are added in list order, so groups and rows follow the order of stages as
			// passed in.
			add(stage.getRepayment_date(), stage);
		}
	}

	@Override
	void bindChild(InVestPrjStage stage, TextView text1, TextView text2) {
		text1.setText(DateUtils.formatDate(stage.getRepayment_date()));
		text2.setText(NumberFormatUtil.format(stage.getShouldprincipal()) + "  " + NumberFormatUtil.format(stage.getInterest()));
	}
}
