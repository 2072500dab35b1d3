/*
 * Lists the balance events of one book and platform, one page at a time. Pull-to-refresh resets
 * page to 0 and load-more advances it, and both call loadRecords. BalanceRecordsCallback reads
 * page, adapter, viewModel and binding from this activity to decide whether to replace or append,
 * and to stop the spinners. The screen also reloads page 0 when a RefreshMessage of type "Balance"
 * arrives on EventBus, which the top-up and withdrawal callbacks post after a successful request.
 */
package com.peldator.main.finance.p2p.balance;

import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.peldator.R;
import com.peldator.activity.BaseFragmentActivity;
import com.peldator.binding.BalanceRecordsBinding;
import com.peldator.http.pojo.RefreshMessage;
import com.peldator.http.pojo.finance.BalanceRecordsRespose;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.util.StringUtil;
import com.peldator.views.RefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BalanceRecordsActivity extends BaseFragmentActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    private String bookId;
    private String platform;

    /**
     * Package-private so BalanceRecordsCallback can update the binding, view model and adapter.
     */
    BalanceRecordsBinding binding;
    BalanceViewModel viewModel;
    private LinearLayoutManager layoutManager;

    BalanceRecordsAdapter adapter;

    /**
     * Zero-based page index shared with BalanceRecordsCallback.
     */
    int page;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bookId = getIntent().getStringExtra("BookId");
        platform = getIntent().getStringExtra("Platform");
        // Either extra missing or empty ends the screen before any binding or request is set up.
        if (StringUtil.isEmpty2(bookId) || StringUtil.isEmpty2(platform)) {
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_balance_records);
        viewModel = new BalanceViewModel(this, bookId, platform);
        binding.setViewModel(viewModel);
        binding.balanceRefresh.setOnLoadListener(this);
        binding.balanceRefresh.setOnRefreshListener(this);

        layoutManager = new LinearLayoutManager(this);
        binding.recordList.setLayoutManager(layoutManager);
        binding.recordList.addOnScrollListener(new BalanceRecordsScrollListener(this));

        adapter = new BalanceRecordsAdapter();
        binding.recordList.setAdapter(adapter);

        page = 0;


        loadRecords(page);
        // Registered here and unregistered in onDestroy, so refresh messages arrive only while the
        // activity lives.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMore() {
        // The page counter moves before the request is sent. The callback reads it to decide
        // whether to replace or append, and moves it back when the request fails.
        page++;
        loadRecords(page);
    }

    /**
     * Delivered on the main thread; messages of other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshMessage msg) {
        if ("Balance".equals(msg.type)) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        //刷新
        page = 0;
        loadRecords(page);
    }

    /**
     * The page parameter shadows the field, so the page is passed in explicitly. Only the platform
     * is URL-encoded; the book id goes in as it is. For example, page 2 requests psize=30 and
     * cp=2.
     */
    private void loadRecords(int page) {
        String p = Uri.encode(platform);
        int pageSize = 30;
        String url = "https://api.ledger.example/rest/investment/log?bookUuid=" + bookId + "&platform=" + p + "&psize=" + pageSize + "&cp=" + page;
        ApiStringRequest request = new ApiStringRequest(url, new BalanceRecordsCallback(this, BalanceRecordsRespose.class));
        VolleyHelper.postWithToken(request);
    }

}
