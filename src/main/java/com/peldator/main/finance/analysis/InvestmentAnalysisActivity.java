/*
 * Hosts the investment-analysis screen: onCreate finds the header, tab and pager views, then
 * attaches an AnalysisTabAdapter to a NoScrollViewPager and opens the page named by the launching
 * intent. Tab changes go to TabCheckedListener, the back button goes to BackClickListener, and
 * messages from the pages arrive at onFragmentInteraction.
 */
package com.peldator.main.finance.analysis;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.activity.BaseFragmentActivity;
import com.peldator.main.base.BaseListFragment;
import com.peldator.views.NoScrollViewPager;

import uk.co.senab.photoview.ZoomOutPageTransformer;

public class InvestmentAnalysisActivity extends BaseFragmentActivity implements BaseListFragment.OnFragmentInteractionListener {

	NoScrollViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_investment_analysis);
		// initViews must run first because it assigns viewPager, which setupViewPager
		// dereferences.
		initViews();
		setupViewPager();
	}

	private void initViews() {
		findViewById(R.id.left_btn_layout).setOnClickListener(new BackClickListener(this));
		// Only the back button is used in the header; the right button is removed from layout.
		findViewById(R.id.right_btn_layout).setVisibility(View.GONE);

		TextView toRepayTab = (TextView) findViewById(R.id.to_repay_item);
		TextView hasRepayedTab = (TextView) findViewById(R.id.has_repayed_item);
		TextView overDueTab = (TextView) findViewById(R.id.overdue_item);
		toRepayTab.setText("回款走势");
		toRepayTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		hasRepayedTab.setText("投资记录");
		hasRepayedTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		overDueTab.setText("已完项目");
		overDueTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);

		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.tab_radiogroup);
		// Tab selection is handled by the listener and not by pager swipes, since the pager is a
		// NoScrollViewPager.
		radioGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
		viewPager = (NoScrollViewPager) findViewById(R.id.investment_analysis_pager);
	}

	private void setupViewPager() {
		AnalysisTabAdapter adapter = new AnalysisTabAdapter(getSupportFragmentManager(), this);
		viewPager.setAdapter(adapter);
		// With three pages, a limit of 2 keeps every other page alive from any current page, so
		// all three fragments stay created while switching tabs.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
		Intent intent = getIntent();
		if (intent != null) {
			// INTENT_POSITION selects the opening page and is 0 when the extra is absent; the
			// adapter's pages are positions 0 to 2.
			int position = intent.getIntExtra("INTENT_POSITION", 0);
			viewPager.setCurrentItem(position, true);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Required by BaseListFragment.OnFragmentInteractionListener; messages from the pages are
	 * ignored.
	 */
	@Override
	public void onFragmentInteraction(Object msg) {

	}

}
