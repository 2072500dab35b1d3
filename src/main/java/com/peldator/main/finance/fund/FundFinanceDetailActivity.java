/*
 * Detail screen for the InVestFundRecord passed in the "InVestFundRecord" extra: a
 * FundInvestRecordViewModel shows the record, and a list below shows the fund's value history,
 * fetched 30 entries per page by fund code. Pages are requested by loadPage and delivered through
 * FundFinanceHistoryCallback; the first is requested on the first window focus, later ones by
 * load-more. A list header sized to the record panels keeps rows below them, and scrolling shifts
 * the record panel and tab bar by translation.
 */
package com.peldator.main.finance.fund;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.binding.FundFinanceDetailBinding;
import com.peldator.database.entity.InVestFundRecord;
import com.peldator.database.op.InVestFundRecordOp;
import com.peldator.http.pojo.fund.QueryFundHistoriesValueResponse;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.views.RefreshLayout;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;

public class FundFinanceDetailActivity extends BaseActivity implements RefreshLayout.OnLoadListener, ObservableScrollViewCallbacks {

    FundFinanceDetailBinding binding;
    FundValueHistoriesAdapter historyAdapter;
    /**
     * headerHeight, contentHeight and navHeight are pixel sizes set on window focus; until then
     * they are 0, and scroll translations use those zeros.
     */
    private int headerHeight;
    private int contentHeight;
    private int navHeight; //底部导航栏的高度
    private InVestFundRecord record;
    private FundInvestRecordViewModel viewModel;
    private boolean loading;
    /**
     * Zero-based index of the most recently requested history page.
     */
    int currentPage = 0;
    private int pageSize = 30;
    private View headerView; //listview的头布局
    /**
     * Keeps later focus gains from requesting page 0 again.
     */
    private boolean firstPageRequested;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        record = (InVestFundRecord) getIntent().getSerializableExtra("InVestFundRecord");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fund_finance_detail);
        viewModel = new FundInvestRecordViewModel(this, record);
        binding.setViewModel(viewModel);
        initViews();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The heights depend on the laid-out remarks text, so they are measured once the window
        // has focus. The first page loads here too, on the first focus only.
        if (hasFocus) {
            headerHeight = getResources().getDimensionPixelSize(R.dimen.finance_detail_head);
            contentHeight = getResources().getDimensionPixelSize(R.dimen.platform_statistcs_detail_princale_height) * 2 + getResources().getDimensionPixelSize(R.dimen.fund_detail_tab_title) + binding.remarksText.getHeight();//每个item的高度乘于两倍
            navHeight = getResources().getDimensionPixelSize(R.dimen.fund_detail_nav_item_height);
            headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight + contentHeight + navHeight));
            if (!firstPageRequested) {
                firstPageRequested = true;
                loadPage(0);
            }
        }
    }

    /**
     * Same measurement as on window focus. The header height is the title area, plus two record
     * rows, the tab title and the current remarks height, plus the nav bar; for example 200 + (2 ×
     * 60 + 40 + 30) + 50 = 440 px.
     */
    private void updateHeaderLayout() {
        headerHeight = getResources().getDimensionPixelSize(R.dimen.finance_detail_head);
        contentHeight = getResources().getDimensionPixelSize(R.dimen.platform_statistcs_detail_princale_height) * 2 + getResources().getDimensionPixelSize(R.dimen.fund_detail_tab_title) + binding.remarksText.getHeight();//每个item的高度乘于两倍
        navHeight = getResources().getDimensionPixelSize(R.dimen.fund_detail_nav_item_height);
        headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight + contentHeight + navHeight));
    }

    private void initViews() {
        headerView = View.inflate(this, R.layout.platform_exposure_header, null);
        // 0xFFFFFF has a zero alpha byte, so the header background is transparent, not white.
        headerView.setBackgroundColor(0xFFFFFF);
        headerView.setClickable(false);
        // The header is added before setAdapter, which ListView required on platforms before API
        // 19.
        binding.historyList.addHeaderView(headerView);
        binding.historyList.setScrollViewCallbacks(this);
        historyAdapter = new FundValueHistoriesAdapter(this);
        binding.historyList.setAdapter(historyAdapter);
        binding.refreshLayout.setChildView(binding.historyList);
        binding.refreshLayout.setDistanceToTriggerSync(50);
        binding.refreshLayout.setOnRefreshListener(new FundDetailRefreshListener(this));
        binding.refreshLayout.setOnLoadListener(this);
        binding.refreshLayout.setColorSchemeResources(R.color.title_view_bg_color);
        binding.refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        // The spinner shows at once because the first page is only requested once the window gains
        // focus.
        binding.refreshLayout.setRefreshing(true);
    }

    final void loadPage(final int cp) {
        // The page index and page size travel in the query string of a request sent through
        // VolleyHelper.postWithToken.
        String path = "https://api.ledger.example/rest/fund/getFundHistory?code=" + record.getCode() + "&cp=" + cp + "&psize=" + pageSize;
        VolleyHelper.postWithToken(new ApiStringRequest(path, new FundFinanceHistoryCallback(this, QueryFundHistoriesValueResponse.class)));
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // The record panel follows the scroll, clamped between -contentHeight and headerHeight.
        // With headerHeight 200 and scrollY 100 it sits at 100, and it stops rising once scrollY
        // exceeds headerHeight + contentHeight.
        com.nineoldandroids.view.ViewHelper.setTranslationY(binding.recordDetailLayout, ScrollUtils.getFloat
                (headerHeight - scrollY, -contentHeight, headerHeight));
        // The tab bar starts at contentHeight + headerHeight and rises with the scroll until it
        // pins at 0, once scrollY reaches that sum.
        com.nineoldandroids.view.ViewHelper.setTranslationY(binding.detailTabLayout, ScrollUtils.getFloat(-scrollY + contentHeight + headerHeight, 0, contentHeight + headerHeight));
    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    @Override
    public void onLoadMore() {
        // currentPage advances before the request for the next page is sent; the callback moves
        // it back when the request fails.
        loadPage(++currentPage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; on it, the record is reread from the database by its id so the
        // view model shows the stored version.
        if (-1 == resultCode && viewModel != null) {
            viewModel.setRecord(InVestFundRecordOp.loadRecordById(viewModel.getRecord().getRecordId()));
        }
    }
}
