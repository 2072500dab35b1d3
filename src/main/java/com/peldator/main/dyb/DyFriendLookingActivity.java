/*
 * Screen that shows a title bar with a back button and, in its content area, hosts a
 * DybListFragment built from the college page string and this activity's simple class name.
 */
package com.peldator.main.dyb;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.peldator.R;
import com.peldator.activity.BaseFragmentActivity;
import com.peldator.views.TitleView;

public class DyFriendLookingActivity extends BaseFragmentActivity {
	private TitleView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dyfriend_looking);
		initViews();
	}

	private void initViews() {
		titleView = (TitleView) findViewById(R.id.cs_title);
		titleView.setStyle(1);
		titleView.setTitle(getResources().getString(R.string.cs_diayou_looking));
		titleView.setRightButtonVisibility(4);
		titleView.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
		titleView.setLeftButtonOnClickListener(new BackClickListener(this));
		Fragment fragment = DybListFragment.newInstance(getString(R.string.dyb_college_page), DyFriendLookingActivity.class
				.getSimpleName());
		// replace swaps out whatever fragment already sits in content_layout, so the container
		// holds only this list.
		getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, fragment).commit();
	}
}
