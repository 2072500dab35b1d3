/*
 * First-start guide: a ViewPager shows one text page per entry of the guide_pages array, with one
 * dot inflated per page into dotsLayout. Page changes, the next button and the skip button are
 * handled by GuidePageChangeListener, GuideButtonClickListener and GuideOverlayClickListener, each
 * given this activity. finishGuide records that the guide has been seen.
 */
package com.peldator.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.main.MainTabActivity;
import com.peldator.main.my.AppSettings;

/**
 * 首次启动引导页，设置页中也可查看（FromSetting）
 */
public class GuideActivity extends BaseActivity {
    LinearLayout dotsLayout;
    View nextButton;
    private String[] pages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        pages = getResources().getStringArray(R.array.guide_pages);
        dotsLayout = (LinearLayout) findViewById(R.id.guide_dots);
        nextButton = findViewById(R.id.guide_next);
        nextButton.setOnClickListener(new GuideButtonClickListener(this));
        findViewById(R.id.guide_skip).setOnClickListener(new GuideOverlayClickListener(this));
        // Dot count equals page count, so child i of dotsLayout lines up with page i.
        for (int i = 0; i < pages.length; i++) {
            LayoutInflater.from(this).inflate(R.layout.guide_dot, dotsLayout);
        }
        ViewPager pager = (ViewPager) findViewById(R.id.guide_pager);
        pager.addOnPageChangeListener(new GuidePageChangeListener(this));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is the view itself, so instantiateItem returns the view it adds and an
                // identity check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = (TextView) LayoutInflater.from(container.getContext()).inflate(R.layout.guide_page, container, false);
                page.setText(pages[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the page the pager drops, so off-screen pages do not pile up in the
                // container.
                container.removeView((View) object);
            }
        });
        // Setting the adapter does not report the first page as selected, so a listener runs the
        // selection step for page 0 by hand.
        new GuidePageChangeListener(this).onPageSelected(0);
    }

    final void finishGuide() {
        // The flag is saved before the branch, so it is cleared even when the guide was opened
        // from settings.
        AppSettings.saveSetting(this, AppSettings.FIRST_START_KEY, false);
        // When opened from settings, the guide just closes back to its caller; on first start it
        // opens the main tabs before finishing.
        if (!getIntent().getBooleanExtra("FromSetting", false)) {
            startActivity(new Intent(this, MainTabActivity.class));
        }
        finish();
    }
}
