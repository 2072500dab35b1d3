/*
 * Hosts the forum's two main pages in a ViewPager that is tied to a BBSMainViewModel and fed by
 * BBSMainFragmentAdpter. On each resume it sets the view model's new-message flag from
 * MessageCenter's total unread count. It then asks the server whether posts exist newer than the
 * time BBSMainFollowFragment last refreshed, unless that page is showing or no account is signed
 * in.
 */
package com.peldator.main.bbs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldator.R;
import com.peldator.http.ApiClient;
import com.peldator.account.AccountManager;
import com.peldator.binding.FragmentBbsMainBinding;
import com.peldator.database.setting.UserSettingData;
import com.peldator.http.b.ApiSubscriber;
import com.peldator.main.base.BaseFragment;
import com.peldator.main.tools.MessageCenter;

import android.databinding.DataBindingUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BBSMainFragment extends BaseFragment {
    FragmentBbsMainBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The binding, view model and pager adapter are created once and reused when the view is
        // recreated.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bbs_main, container, false);
            binding.setViewModel(new BBSMainViewModel(getActivity()));
            binding.viewPager.setAdapter(new BBSMainFragmentAdpter(getFragmentManager()));
            // Gives the view model the pager so it can work with the pages through it.
            binding.getViewModel().setViewPager(binding.viewPager);
            binding.viewPager.addOnPageChangeListener(new BBSPageChangeListener(BBSMainFragment.this));
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any unread count above zero turns the indicator on. A count of zero turns it off.
        binding.getViewModel().setHasNewMessage(MessageCenter.getInstance().getTotalUnreadCount() > 0);
          checkNewPosts();
    }

    @Override
    public String getTitle() {
        return "社区首页";
    }

    private void checkNewPosts() {
        // Index 1 is BBSMainFollowFragment in BBSMainFragmentAdpter, so no check runs while that
        // page is shown. An empty uid means no signed-in account, which also skips the check.
        if (binding.viewPager.getCurrentItem() != 1 && !AccountManager.getCurrentUid().isEmpty()) {
            // Reads the time that BBSMainFollowFragment.onRefresh stores. The default of 0 applies
            // if the follow page has never refreshed.
            long last = (long) UserSettingData.getSharedPreferences(getContext(), "last_look_bbs_follows_article", 0l);
            ApiClient.configureClient().getService().hasNewPosts(last).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ApiSubscriber.create(new HasNewPostsCallback(BBSMainFragment.this)));
        }
    }
}
