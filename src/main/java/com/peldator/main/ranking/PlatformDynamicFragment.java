/*
 * Shows the platform's news items in a pull-to-refresh list; the hosting activity pushes the data
 * in through setData rather than the fragment loading it. The inflated layout is kept in a field
 * and returned again on later onCreateView calls, so the list and adapter survive view
 * re-creation.
 */
package com.peldator.main.ranking;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldator.R;
import com.peldator.http.pojo.platform.DynamicState;
import com.peldator.main.base.BaseListFragment;
import com.peldator.main.faxian.DynameicListAdapter;
import com.peldator.views.BDDRefreshLayout;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;

import java.util.List;

public class PlatformDynamicFragment extends BaseListFragment {
	private static final String TAG = "DynamicFragment";

	private ObservableListView listView;
	BDDRefreshLayout refreshLayout;
	private static final String FRAG_TITLE_KEY = "frag_title";
	private static final String FRAG_URL_KEY = "frag_url";

	private DynameicListAdapter adapter;

	public PlatformDynamicFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * The refresh layout is inflated only once per fragment instance; its list carries
	 * android.R.id.list, the id the activity looks up for header scrolling.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		if (refreshLayout == null) {
			refreshLayout = (BDDRefreshLayout) inflater.inflate(R.layout.fragment_dongtai_list, container, false);
			listView = (ObservableListView) refreshLayout.findViewById(android.R.id.list);
			adapter = new DynameicListAdapter(getActivity());
			listView.setAdapter(adapter);
			// A pull of 50 triggers a refresh, handled by a DynamicRefreshListener that holds this
			// fragment.
			refreshLayout.setDistanceToTriggerSync(50);
			refreshLayout.setChildView(listView);
			refreshLayout.setOnRefreshListener(new DynamicRefreshListener(this));
			refreshLayout.setColorSchemeResources(R.color.title_view_bg_color);
			refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
		}
		return refreshLayout;
	}

	public void onButtonPressed(Uri uri) {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * Null or empty lists are ignored, so the current rows stay; data that arrives before
	 * onCreateView has built the adapter is dropped.
	 */
	public void setData(List<DynamicState> data) {
		if (data == null || data.size() == 0) {
			return;
		}
		if (adapter != null) {
			adapter.setData(data);
		}

	}

	@Override
	public String getLabel() {
		return "PlatformDynamicFragment:";
	}
}
