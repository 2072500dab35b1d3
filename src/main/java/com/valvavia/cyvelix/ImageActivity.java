/*
 * Shows a full-screen, swipeable set of images from the "image_urls" extra, opening at the
 * "image_index" extra or at the position saved before a restart. Each page is an
 * ImageDetailFragment for one URL. A text indicator is filled from the "viewpager_indicator"
 * string resource using the page number and page count, and ImagePageChangeListener gets this
 * activity to track page changes. onSaveInstanceState stores the current page so the position
 * survives recreation.
 */
package com.valvavia.cyvelix;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvelix.fragment.ImageDetailFragment;
import com.cyvelix.utils.MissingResourceReporter;
import com.cyvelix.utils.ResourceHelper;

import java.util.List;

public class ImageActivity extends FragmentActivity implements OnClickListener {
	
	private static final String KEY_STATE_POSITION = "STATE_POSITION";
	private int currentIndex;
	private List<String>	imageUrls;
	ViewPager pager;
	TextView indicatorView;
	private String layoutName = "image_detail_pager";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ResourceHelper.init(this);
		int layoutId = ResourceHelper.getLayoutId(layoutName);
		// Defaults to the first image when no index is passed.
		currentIndex = getIntent().getIntExtra("image_index", 0);
		imageUrls = getIntent().getStringArrayListExtra("image_urls");
		if(layoutId > 0){
			setContentView(layoutId);
			// Copies the list into an array for the adapter, keeping the same order.
			String[] urls = new String[imageUrls.size()];
			for(int i=0;i<imageUrls.size();i++){
				urls[i] = imageUrls.get(i);
			}
			
			int pagerId = ResourceHelper.getViewId("pager");
			if(pagerId == 0){
				MissingResourceReporter.reportMissingView(this, layoutName, "pager", "ViewPager");
				return;
			}
			pager = (ViewPager) findViewById(pagerId);
			ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), urls);
			pager.setAdapter(pagerAdapter);
			
			int indicatorId = ResourceHelper.getViewId("indicator");
			if(indicatorId ==0){
				MissingResourceReporter.reportMissingView(this, layoutName, "indicator", "TextView");
				return;
			}
			indicatorView = (TextView) findViewById(indicatorId);
			// The format resource takes two arguments, the page number and the total. It is seeded
			// with 1, so five URLs start as page 1 of 5.
			final String indicatorText=getString(ResourceHelper.getStringId("viewpager_indicator"),1, pager.getAdapter().getCount());
			indicatorView.setText(indicatorText);
			
			pager.setOnPageChangeListener(new ImagePageChangeListener(this));
			// A saved position wins over the intent index, so after rotation the pager returns to
			// the page the user was on.
			if (savedInstanceState != null) {
				currentIndex = savedInstanceState.getInt(KEY_STATE_POSITION);
			}
			pager.setCurrentItem(currentIndex);
		}else{
			Toast.makeText(this, "名为："+layoutName+"的布局文件不存在!\n亲检查您的代码", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt(KEY_STATE_POSITION, pager.getCurrentItem());
	}
	

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			default:break;
		}
	}
	
	
	/**
	 * FragmentStatePagerAdapter removes off-screen fragments and keeps only their saved state, so
	 * memory does not grow with the number of images.
	 */
	private class ImagePagerAdapter extends FragmentStatePagerAdapter {

		public String[] urls;

		public ImagePagerAdapter(FragmentManager fm, String[] urls) {
			super(fm);
			this.urls = urls;
		}

		@Override
		public int getCount() {
			// A null array counts as zero pages instead of throwing.
			return urls == null ? 0 : urls.length;
		}

		@Override
		public Fragment getItem(int position) {
			String url = urls[position];
			return ImageDetailFragment.newInstance(url);
		}

	}
}
