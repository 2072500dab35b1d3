/*
 * Screen for recent visitors: onCreate inflates the layout, sets up a title bar whose back button
 * is handled by RecentVisitorsCloseListener and finds the list view, then reads the "UserId"
 * extra. Paging state starts at page 0 with 10 entries per page.
 */
package com.peldator.main.dyb;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.views.TitleView;

/**
 * 类描述:最新访客Activity
 */
public class RecentVisitorsActivity extends BaseActivity {

    private TitleView titleView;
    private ListView visitorsListView;

    private String pendingText;
    private boolean flag;
    /**
     * Zero-based page number; pageSize sets how many entries each page holds.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    private String userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_visitors);
        initViews();
        // Read after initViews, so nothing inside initViews can rely on userId.
        userId = getIntent().getStringExtra("UserId");
    }


    private void initViews() {
        titleView = (TitleView) findViewById(R.id.recent_visitos_title);
        titleView.setStyle(1);
        titleView.setRightButtonVisibility(View.GONE);
        titleView.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
        titleView.setLeftButtonOnClickListener(new RecentVisitorsCloseListener(this));

        visitorsListView = (ListView) findViewById(R.id.vistitos_listview);

    }

    private void loadPage(final int pageNum) {

    }


}
