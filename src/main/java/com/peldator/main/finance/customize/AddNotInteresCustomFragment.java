/*
 * Page for entering or editing a non-interest custom record. It binds a BasicAssetEditor built
 * from the existing record when editing, or from the book id when adding. save() hands off to that
 * editor's saveAndClose.
 */
package com.peldator.main.finance.customize;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldator.R;
import com.peldator.binding.NotInterestCustomBinding;
import com.peldator.database.entity.CustomAssetsRecord;

public class AddNotInteresCustomFragment extends BaseAddCustomRecordFragment {

    private NotInterestCustomBinding binding;

    public AddNotInteresCustomFragment() {
    }

    public AddNotInteresCustomFragment(String bookId) {
        super(bookId);
    }

    public AddNotInteresCustomFragment(String bookId, CustomAssetsRecord record) {
        super(bookId, record);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is built once, so the editor survives view recreation.
        if (binding == null){
            binding = DataBindingUtil.inflate(inflater,R.layout.fragment_add_not_insterest_custom,container,false);

            BasicAssetEditor editor;
            // A non-null record, taken from the arguments in the base class's onCreate, means edit
            // mode.
            if (record != null){
                editor = new BasicAssetEditor(getActivity(),record);
            }else{
                editor = new BasicAssetEditor(getActivity(),bookId);
            }
            binding.setViewModel(editor);
        }
        return binding.getRoot();
    }

    @Override
    public void save() {
        // Guards against save() being called by the parent before this page was ever created.
        if (binding != null){
            binding.getViewModel().saveAndClose();
        }
    }

    @Override
    public String getTitle() {
        return "添加不计息";
    }
}
