/*
 * Page for entering or editing an interest-bearing custom record. It binds a CustomAssetEditor to
 * the layout, built from the existing record when editing or from the book id when adding. save()
 * hands off to that editor's saveAndClose, and does nothing until the view has been created.
 */
package com.peldator.main.finance.customize;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldator.R;
import com.peldator.binding.InterestCustomBinding;
import com.peldator.database.entity.CustomAssetsRecord;

public class AddInterestCustomFragment extends BaseAddCustomRecordFragment {

    private InterestCustomBinding binding;

    public AddInterestCustomFragment() {
    }

    public AddInterestCustomFragment(String bookId) {
        super(bookId);
    }

    public AddInterestCustomFragment(String bookId, CustomAssetsRecord record) {
        super(bookId, record);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding and its editor are created only once per fragment instance, so a recreated
        // view keeps the editor's state.
        if (binding == null){
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_insterest_custom,container,false);
            CustomAssetEditor editor;
            // record and bookId are filled in by BaseAddCustomRecordFragment.onCreate, which runs
            // before this method.
            if (record != null){
                editor = new CustomAssetEditor(getActivity(),record);
                //去掉下边距
                ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams)binding.scrollView.getLayoutParams();
                // Only the bottom margin is zeroed; the left, top and right margins are copied
                // back unchanged.
                param.setMargins(param.leftMargin,param.topMargin,param.rightMargin,0);
                binding.scrollView.setLayoutParams(param);
            }else{
                editor = new CustomAssetEditor(getActivity(),bookId);
            }
            binding.setViewModel(editor);
        }
        return binding.getRoot();
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void save() {
        // The parent screen may call save() before this page's view exists, for example when it
        // was never shown. In that case nothing is saved.
        if (binding != null){
            binding.getViewModel().saveAndClose();
        }
    }

    @Override
    public String getTitle() {
        return "添加计息";
    }
}
