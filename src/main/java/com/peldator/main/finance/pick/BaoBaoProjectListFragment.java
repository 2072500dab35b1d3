/*
 * Fragment with two tabs, demand and baobao, each backed by its own pinned-header list. Clicking a
 * tab title restyles both titles and shows only that tab's list. It implements the search
 * listener, but every search callback is empty and canSearch returns false.
 */
package com.peldator.main.finance.pick;

import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.main.base.BaseFragment;
import com.peldator.views.PinnedHeaderSwipeListView;
import com.peldator.views.SearchListView;
import com.peldator.views.SearchView;
import com.peldator.views.SlideBar;

public class BaoBaoProjectListFragment extends BaseFragment implements OnClickListener, SearchView.SearchListener {

	private TextView demandTitleView;

	private TextView baobaoTitleView;

	private PinnedHeaderSwipeListView demandListView;

	private PinnedHeaderSwipeListView baobaoListView;

	private SearchListView searchListView;

	private SearchView demandSearchView;

	private SearchView baobaoSearchView;

	private SlideBar slideBar;

	private View demandPage;

	private View baobaoPage;

	/**
	 * 界面名称
	 */
	@Override
	public String getTitle() {
		return "BaoBaoProjectListFragment";
	}

	@Override
	public void onClick(View v) {
		// Clicks from views other than the two tab titles fall through and change nothing.
		switch (v.getId()) {
			// The selected title gets its pressed background and red text, and the other title
			// gets its normal background and white text. Only the selected tab's list stays
			// visible.
			case R.id.p2p_demand_project_title :
				demandTitleView.setBackgroundResource(R.drawable.tab_left_press);
				demandTitleView.setTextColor(getResources().getColor(R.color.demand_finance_color_red));
				baobaoTitleView.setTextColor(Color.WHITE);
				baobaoTitleView.setBackgroundResource(R.drawable.tab_right_nor);
				demandListView.setVisibility(View.VISIBLE);
				baobaoListView.setVisibility(View.GONE);
				break;
			case R.id.baobao_project_title :
				baobaoTitleView.setBackgroundResource(R.drawable.tab_right_press);
				demandTitleView.setBackgroundResource(R.drawable.tab_left_nor);
				baobaoTitleView.setTextColor(getResources().getColor(R.color.demand_finance_color_red));
				demandTitleView.setTextColor(Color.WHITE);
				baobaoListView.setVisibility(View.VISIBLE);
				demandListView.setVisibility(View.GONE);
				break;
		}
	}

	@Override
	public void onSearchEnter() {

	}

	@Override
	public void onSearchExit() {

	}

	@Override
	public void onSearchTextChanged(String searchKey) {

	}

	@Override
	public boolean canSearch() {
		// Reports search as unavailable, which matches the empty search callbacks above.
		return false;
	}
}
