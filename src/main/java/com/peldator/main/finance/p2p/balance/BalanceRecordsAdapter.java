/*
 * Adapter for the balance record list. It keeps one BalanceRecordViewModel per event; rows are
 * inflated from balance_record_item and bound by handing the row's view model to its binding. The
 * list grows only through addEventList and empties only through clearItems, and each change
 * redraws the whole list.
 */
package com.peldator.main.finance.p2p.balance;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.peldator.R;
import com.peldator.http.pojo.finance.BalanceEvent;

import java.util.ArrayList;
import java.util.List;

public class BalanceRecordsAdapter extends RecyclerView.Adapter {

    List<BalanceRecordViewModel> items = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRecordViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createRecordViewHolder is the only place rows are created and
        // there is a single view type.
        bindItem((BalanceRecordViewHolder) holder, position);
    }


    public BalanceRecordViewHolder createRecordViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.balance_record_item, parent, false);
        return new BalanceRecordViewHolder(binding);
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addEventList(List<BalanceEvent> events) {
        // A null or empty page leaves the list unchanged and skips the redraw.
        if (events == null || events.isEmpty()) {
            return;
        }
        for (BalanceEvent e : events) {
            items.add(new BalanceRecordViewModel(e));
        }
        notifyDataSetChanged();
    }

    public void bindItem(BalanceRecordViewHolder vh, int position) {
        BalanceRecordViewModel viewModel = items.get(position);
        // The position is stored on the view model before binding so the row layout can read it.
        viewModel.setPosition(position);
        vh.getBinding().setVariable(250, viewModel);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class BalanceRecordViewHolder extends RecyclerView.ViewHolder {
        private final ViewDataBinding binding;

        public BalanceRecordViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }
}
