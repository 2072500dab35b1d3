/*
 * A full-screen search over a list of ranking entries that filters them as the user types. The
 * list comes only through the one-argument constructor, which also gives each entry with a
 * platform name a sortToken built by TextConverterManager. On each edit, afterTextChanged runs
 * filterRankings, swaps the adapter's data and sets which of the list and the no-result text is
 * visible. A fragment made with the no-argument constructor has an empty list and dismisses itself
 * in onCreate.
 */
package com.peldator.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.http.pojo.ranking.RankingBean;
import com.peldator.main.ranking.RankingAdpter;
import com.peldator.util.TextConverterManager;
import com.peldator.util.ZhugeTracker;
import com.peldator.views.ClearEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RankingSearchDialog extends DialogFragment implements TextWatcher {

	private ListView resultList;

	RankingAdpter adapter;

	/**
	 * Starts empty and is replaced only by a non-null list given to the constructor. That list is
	 * used as passed, and its entries get their sortToken set in place.
	 */
	public List<RankingBean> rankings = new ArrayList<RankingBean>();

	private TextView emptyText;


	public RankingSearchDialog () {

	}

	public RankingSearchDialog ( List<RankingBean> rankings ) {
		if (rankings != null) {
			this.rankings = rankings;
			for (RankingBean rankingBean : this.rankings) {
				if (rankingBean.platformName != null && !rankingBean.platformName.isEmpty()) {
					TextConverterManager tm = TextConverterManager.getInstance();
					// Entries with a null or empty platform name keep whatever sortToken they
					// already had, possibly null, and filterRankings skips any entry whose token
					// is null.
					rankingBean.sortToken = TextConverterManager.parsePinyin(tm.convert(rankingBean.platformName, 3));
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NORMAL,R.style.BaseDialogTheme);
		
		// With nothing to search, the dialog closes at once; the tracking event below is still
		// recorded.
		if(rankings == null || rankings.isEmpty()){
			dismissAllowingStateLoss();
		}
		ZhugeTracker.track("排行榜-搜索");
	}


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().getWindow().setWindowAnimations(R.style.RankingSearchWindowAnim);
		// Keeps the keyboard open when the dialog shows and leaves the layout in place when the
		// keyboard appears.
		getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
		View v = inflater.inflate(R.layout.rankings_search_layout, container);

		resultList = (ListView) v.findViewById(R.id.ranking_search_list);
		resultList.setOnItemClickListener(new RankingSearchItemClickListener(this));

		adapter = new RankingAdpter(getActivity());
		resultList.setAdapter(adapter);

		ClearEditText editText = (ClearEditText) v.findViewById(R.id.ranking_search_edit);
		editText.setDelDrawableId(R.drawable.clean_input_icon);
		editText.addTextChangedListener(this);

		emptyText = (TextView) v.findViewById(R.id.no_result_textview);

		v.findViewById(R.id.searh_cancel_btn).setOnClickListener(new RankingSearchDismissListener(this));

		return v;
	}

	@Override
	public void onStart() {
		super.onStart();

		WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();

		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Fills the whole display and is pinned to the top.
		params.width = dm.widthPixels;
		params.height = dm.heightPixels;
		getDialog().getWindow().setAttributes(params);
		getDialog().getWindow().setGravity(Gravity.TOP);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Clearing the query empties the adapter and hides both the list and the no-result text,
		// so neither shows until something is typed.
		if (s.toString().isEmpty()) {
			adapter.init(new ArrayList<RankingBean>());
			resultList.setVisibility(View.GONE);
			emptyText.setVisibility(View.GONE);
		} else {
			s.toString();

			List<RankingBean> queryResult = filterRankings(s.toString());
			if (queryResult.isEmpty()) {
				emptyText.setVisibility(View.VISIBLE);
				resultList.setVisibility(View.GONE);
			}else {
				emptyText.setVisibility(View.GONE);
				resultList.setVisibility(View.VISIBLE);
			}

			adapter.init(queryResult);
		}
	}



	/**
	 * Collects the entries whose platform name, or whose sortToken fields first, second or fourth,
	 * contain the query, ignoring case under the Chinese locale. For example, query "B" matches
	 * platform name "Abc" because "abc" contains "b". Spaces are stripped from fourth but not from
	 * the query, so a query that has a space can never match through fourth. Results keep the
	 * order of rankings, and the equals-based contains check stops an entry listed twice from
	 * being added twice.
	 */
	private List<RankingBean> filterRankings(String schString) {
		String str = schString;

		List<RankingBean> filterList = new ArrayList<RankingBean>();

		for (RankingBean ranking : rankings) {
			if (ranking.sortToken != null && ( ranking.platformName.toLowerCase(Locale.CHINESE).contains(str.toLowerCase(Locale.CHINESE)) || 
					ranking.sortToken.fourth.toLowerCase(Locale.CHINESE).replace(" ", "").contains(str.toLowerCase(Locale.CHINESE)) ||
					ranking.sortToken.first.toLowerCase(Locale.CHINESE).contains(str.toLowerCase(Locale.CHINESE)) ||
					ranking.sortToken.second.toLowerCase(Locale.CHINESE).contains(str.toLowerCase(Locale.CHINESE)))) {
				if (!filterList.contains(ranking)) {
					filterList.add(ranking);
				}
			}
		}

		return filterList;
	}


}
