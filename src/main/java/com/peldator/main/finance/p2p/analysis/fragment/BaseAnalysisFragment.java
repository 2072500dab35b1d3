/*
 * Base for the analysis fragments: a filter given at construction is stored as a Serializable in
 * the arguments bundle and read back into the public filter field in onCreate, so subclasses can
 * use it from onCreateView onward.
 */
package com.peldator.main.finance.p2p.analysis.fragment;

import android.os.Bundle;

import com.peldator.main.base.BaseFragment;
import com.peldator.main.finance.p2p.analysis.AnalysisFilter;

public abstract class BaseAnalysisFragment extends BaseFragment {

	public AnalysisFilter filter;

	public BaseAnalysisFragment() {
		super();
	}

	public BaseAnalysisFragment(final AnalysisFilter f) {
		super();
		final Bundle args = new Bundle();
		args.putSerializable("AnalysisFilter", f);
		setArguments(args);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		filter = (AnalysisFilter) getArguments().getSerializable("AnalysisFilter");
	}

	public abstract void updateFilter(AnalysisFilter filter);

}
