/*
 * Orders investment records ascending by the field the filter type names: annual yield, payment
 * compared as text, or cycle converted to days. Any other filter type makes all records equal, so
 * a stable sort keeps their input order.
 */
package com.peldator.util;

import com.peldator.database.entity.InVestPrjRecord;

import java.util.Comparator;

/**
 * 投资分析分组前的排序：按年化利率、还款方式或折算成天数的投资期限升序
 */
public class InvestPrjComparator implements Comparator<InVestPrjRecord> {

	private String filterType;

	public InvestPrjComparator(String filterType) {
		this.filterType = filterType;
	}

	@Override
	public int compare(InVestPrjRecord lhs, InVestPrjRecord rhs) {
		if ("filter_type_invest_annualyield".equals(filterType)) {
			return Double.compare(lhs.annualyield, rhs.annualyield);
		} else if ("filter_type_invest_payment".equals(filterType)) {
			// String.valueOf compares the values as text, so "10" sorts before "9".
			return String.valueOf(lhs.getPm()).compareTo(String.valueOf(rhs.getPm()));
		} else if ("filter_type_invest_cycle".equals(filterType)) {
			// Both cycles are converted to days so that cycles of different cycle types compare on
			// one scale.
			return Integer.compare(InvestCalcUtils.convertCycleDays(lhs.getCycle(), lhs.getCycletype(), InvestCalcUtils.DAY_UNIT),
					InvestCalcUtils.convertCycleDays(rhs.getCycle(), rhs.getCycletype(), InvestCalcUtils.DAY_UNIT));
		}
		return 0;
	}
}
