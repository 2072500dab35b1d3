/*
 * Screen that shows two swipeable tabs of dynamic feeds under a title bar with a back button.
 * initTitle must run before initPager, because it looks up the pager and tab indicator that
 * initPager then wires to a DynimicTabAdapter.
 */
package com.peldator.main.faxian;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.peldator.R;
import com.peldator.activity.BaseFragmentActivity;
import com.peldator.views.TitleView;
import com.viewpagerindicator.TabPageIndicator;

import uk.co.senab.photoview.ZoomOutPageTransformer;

public class DynamicActivity extends BaseFragmentActivity {
	private TabPageIndicator tabIndicator;
	private ViewPager viewPager;
	private TitleView titleView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dongtai);

		initTitle();
		initPager();
	}

	private void initTitle() {
		titleView = (TitleView) findViewById(R.id.cs_title);
		titleView.setStyle(1);
		titleView.setTitle(getResources().getString(R.string.cs_dongtai));
		titleView.setRightButtonVisibility(View.INVISIBLE);
		titleView.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
		titleView.setLeftButtonOnClickListener(new DynamicBackClickListener(this));
		
		tabIndicator = (TabPageIndicator) findViewById(R.id.dongtai_indicator);
		viewPager = (ViewPager) findViewById(R.id.dongtai_pager);
	}

	private void initPager() {
		DynimicTabAdapter adapter = new DynimicTabAdapter(getSupportFragmentManager(), this);
		viewPager.setAdapter(adapter);
		// The adapter supplies only two pages, so a limit of 2 keeps both fragments alive while
		// swiping.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
		// Binding the indicator last lets it read page titles from the adapter already set on the
		// pager.
		tabIndicator.setViewPager(viewPager);
	}
}
