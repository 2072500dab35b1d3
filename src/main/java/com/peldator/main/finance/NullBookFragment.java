/*
 * Shows the empty-state guide page used when there are no books, with a pull-to-refresh that
 * starts a sync. On resume it starts a sync if a user or anonymous id exists and full sync is not
 * done. A pull starts a sync unconditionally, and NullBookRefreshCallback stops the spinner three
 * seconds later, whatever the sync result.
 */
package com.peldator.main.finance;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldator.R;
import com.peldator.account.AccountManager;
import com.peldator.binding.FinanceNodataFragmentBinding;
import com.peldator.main.DybApplication;
import com.peldator.main.finance.book.BaseBookFragment;
import com.peldator.util.MainHandler;

public class NullBookFragment extends BaseBookFragment implements SwipeRefreshLayout.OnRefreshListener {

    FinanceNodataFragmentBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!AccountManager.getCurrentUidOrAnonymous().isEmpty()) {
            if (!AccountManager.isFullSyncDone()) {
                DybApplication.getInstance().syncInvestPrjs(true);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept across view recreation, so the same root view is returned each time
        // and listeners are set once.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_finance_nodata, container, false);
            binding.setViewModel(new FinanceAddNavigator(getActivity()));
            binding.refreshLayout.setOnRefreshListener(this);
            binding.refreshLayout.setColorSchemeResources(R.color.title_view_bg_color);
            binding.refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        }

        return binding.getRoot();
    }

    @Override
    public void update(int action) {
        // Refresh actions from the adapter do not apply to this page and are ignored.
        return;
    }


    @Override
    public String getTitle() {
        return "NullBookFragment";
    }

    @Override
    public void onRefresh() {
        DybApplication.getInstance().syncInvestPrjs(true);
        MainHandler.sendWhatDelayed(9001, 3000L, new NullBookRefreshCallback(this));
    }}
