/*
 * Shows a full-window picker of six finance record types in a grid, plus a close button. Each grid
 * cell gets its own FinanceAddViewModel, filled in by position. startAddInvest opens
 * AddInvestActivity with the chosen type under the extra key "AccountBookType", plays a bottom
 * slide-in transition and dismisses this dialog.
 */
package com.peldator.dialog;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;

import com.peldator.R;
import com.peldator.binding.DialogFinanceAddBinding;
import com.peldator.main.finance.AddInvestActivity;

public class FinanceAddDialog extends DialogFragment {
    
    public FinanceAddDialog() {
        // The style is set in the constructor, before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.PopAdsWindowDialog_Theme);
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        DialogFinanceAddBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_finance_add, container, false);
        binding.closeButton.setOnClickListener(new AddCancelClickListener(this));
        binding.financeGridView.setAdapter(new FinanceAddAdapter(getContext()));
        binding.financeGridView.setOnItemClickListener(new FinanceTypeItemClickListener(this));
        return binding.getRoot();
    }
    
    /**
     * Package-private, so classes in this package can call it. It needs the fragment to be
     * attached, since it uses getActivity() and getContext().
     */
    final void startAddInvest(String accountBookType){
        Intent intent = new Intent(getContext(),
                AddInvestActivity.class);
        intent.putExtra("AccountBookType", accountBookType);
        getActivity().startActivity(intent);
        // overridePendingTransition must follow startActivity to apply to that launch.
        // dismissAllowingStateLoss does not throw if the activity state has already been saved.
        getActivity().overridePendingTransition(R.anim.push_buttom_in, 0);
        dismissAllowingStateLoss();
    }
    
    @Override
    public void onStart() {
        super.onStart();
        WindowManager.LayoutParams wlp = getDialog().getWindow().getAttributes();
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(wlp);
    }
    
    private class FinanceAddAdapter extends BaseAdapter {
        
        private LayoutInflater inflater;
        private Context context;
        
        public FinanceAddAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            this.context = context;
        }
        
        @Override
        public int getCount() {
            // Fixed at six to match the six entries in FinanceAddViewModel's name and color
            // arrays; a larger count would index past them.
            return 6;
        }
        
        @Override
        public Object getItem(int position) {
            // There are no item objects or ids; rows are built from position alone.
            return null;
        }
        
        @Override
        public long getItemId(int position) {
            return 0;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FinanceAddViewModel viewModel;
            // A new row inflates its binding, attaches a fresh view model and keeps it in the
            // view's tag. A recycled row reuses that view model, and init overwrites its icon,
            // color and name for the new position.
            if (convertView == null) {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.finance_add_item, parent, false);
                viewModel = new FinanceAddViewModel(context);
                binding.setVariable(250, viewModel);
                convertView = binding.getRoot();
                convertView.setTag(viewModel);
            } else {
                viewModel = (FinanceAddViewModel)convertView.getTag();
            }
            viewModel.init(position);
            return convertView;
        }
    }
}
