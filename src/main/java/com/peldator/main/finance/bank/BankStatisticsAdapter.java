/*
 * List adapter showing either the waiting or the finished bank records, switched by
 * showWaitRecord. Both lists arrive together through setRecords. Each row is a data-bound item
 * whose view model sits in the row's tag and is given the record and its position.
 */
package com.peldator.main.finance.bank;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peldator.R;
import com.peldator.binding.BankStatisticsRecordItemBinding;
import com.peldator.database.entity.BankInvestRecord;

import java.util.ArrayList;
import java.util.List;

public class BankStatisticsAdapter extends BaseAdapter {

    private List<BankInvestRecord> waitRecords = new ArrayList<BankInvestRecord>();
    private List<BankInvestRecord> doneRecords = new ArrayList<BankInvestRecord>();
    /**
     * Picks the list used by getCount, getRecord and therefore getView, and starts on the waiting
     * list.
     */
    private boolean showWait = true;
    private LayoutInflater inflater;
    
    @Override
    public Object getItem(int position) {
        return getRecord(position);
    }

    public BankStatisticsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setRecords(List<BankInvestRecord> newWaitRecords, List<BankInvestRecord> newDoneRecords) {
        // The given lists are stored as they are, not copied.
        this.waitRecords = newWaitRecords;
        this.doneRecords = newDoneRecords;
        notifyDataSetChanged();
    }

    public void showWaitRecord(boolean show) {
        // Setting the flag alone does not redraw, and notifyDataSetChanged makes the list ask
        // again for the count and the rows.
        showWait = show;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.showWait ? this.waitRecords.size() : this.doneRecords.size();
    }

    public BankInvestRecord getRecord(int position) {
        return showWait ? waitRecords.get(position) : doneRecords.get(position);
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankRecordItemViewModel viewModel;
        if (convertView == null) {
            // Inflated with the parent for layout params but not attached, since the list attaches
            // the returned view itself.
            BankStatisticsRecordItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.bank_statistics_record_item, parent, false);
            viewModel = new BankRecordItemViewModel();
            binding.setViewModel(viewModel);
            convertView = binding.getRoot();
            convertView.setTag(viewModel);
        } else {
            viewModel = (BankRecordItemViewModel) convertView.getTag();
        }
        viewModel.setRecord(getRecord(position));
        viewModel.setPosition(position);
        return convertView;
    }

}
