/*
 * Builds the add-or-edit screen for records in a custom-assets account book, using a ViewPager of
 * child record pages supplied by AddRecordPagerAdpter. A TabSelectorViewModel is bound to the
 * layout and switches between those pages. When a record is passed in, the screen is in edit mode:
 * the adapter holds only the page matching the record's type and the tab group is hidden.
 * Otherwise both pages are available. reload() asks the page currently shown to save itself.
 */
package com.peldator.main.finance.customize;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldator.R;
import com.peldator.binding.FragmentAddCustomRecordBinding;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.CustomAssetsRecord;
import com.peldator.main.finance.book.BaseAddRecordFragment;

/**
 * 自定义资产账本添加记录的fragment
 */
public class AddCustomRecordFragment extends BaseAddRecordFragment {
    private AddRecordPagerAdpter pagerAdapter;
    private CustomAssetsRecord record;

    private FragmentAddCustomRecordBinding binding;

    public AddCustomRecordFragment() {
    }

    public AddCustomRecordFragment(AccountBook book) {
        super(book);
    }

    public AddCustomRecordFragment(AccountBook book,CustomAssetsRecord customrecord) {
        super(book);
        // getArguments() must already return a bundle at this point, so this constructor expects
        // super(book) to have set one. The record goes under the same key that onCreate reads
        // back.
        getArguments().putSerializable("CustomAssetsRecord", customrecord);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when no record was passed, and that is what makes onCreateView build add mode
        // instead of edit mode.
        record = (CustomAssetsRecord) getArguments().getSerializable("CustomAssetsRecord");
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public String getTitle() {
        return "添加自定义记账";
    }

    @Override
    public void reload() {
        // Either field is still null until onCreateView has run, so saving is skipped before the
        // view exists.
        if (binding != null && pagerAdapter != null){
            // The pager's current index is used directly as an index into the adapter's page list.
            // In edit mode the only valid index is 0.
            pagerAdapter.getFragment(binding.viewPager.getCurrentItem()).save();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept for the life of the fragment, so the adapter and view model are
        // built only once even if the view is recreated.
        if (binding == null){
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_custom_record,container,false);
            TabSelectorViewModel model;
            if (record != null){
                pagerAdapter = new AddRecordPagerAdpter(getChildFragmentManager(),book.getUuid(),record);
                binding.tabGroup.setVisibility(View.GONE);
                // Passing true keeps TabSelectorViewModel from registering its tab callback, so
                // the single page is never switched.
                model = new TabSelectorViewModel(true);
            }else{
                pagerAdapter = new AddRecordPagerAdpter(getChildFragmentManager(),book.getUuid());
                 model = new TabSelectorViewModel(false);
            }
            binding.setViewModel(model);
            // The view model gets the pager before any tab change can happen; updateViewPager does
            // nothing while its pager is null.
            model.setFragmentViewPager(binding.viewPager);
            binding.viewPager.setAdapter(pagerAdapter);
        }
        return binding.getRoot();
    }
}
