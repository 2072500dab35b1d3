/*
 * Adapter for a list of net values. Each row is bound through data binding to a FundValueViewModel
 * kept in its tag. Each row also receives the next item's value, so list order decides what a row
 * is compared with.
 */
package com.peldator.main.finance.fund;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peldator.R;
import com.peldator.binding.FundValueHistoriesItemBinding;
import com.peldator.http.pojo.fund.FundValueBean;

import java.util.ArrayList;
import java.util.List;

public class FundValueHistoriesAdapter extends BaseAdapter {

    private List<FundValueBean> values = new ArrayList<FundValueBean>();
    private LayoutInflater inflater;

    @Override
    public Object getItem(int position) {
        return getValue(position);
    }

    public FundValueHistoriesAdapter(Context c) {
        inflater = LayoutInflater.from(c);
    }

    public void clear() {
        values.clear();
    }

    public void setValueList(List<FundValueBean> list) {

        if (list == null) {
            list = new ArrayList<FundValueBean>();
        }
        // Appends to the current values; call clear first to replace them. A null list adds
        // nothing but still notifies.
        values.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return values.size();
    }

    public FundValueBean getValue(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FundValueViewModel viewModel;
        if (convertView == null) {
            viewModel = new FundValueViewModel();
            FundValueHistoriesItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.fund_value_histories_item, parent, false);
            binding.setViewModel(viewModel);
            convertView = binding.getRoot();
            convertView.setTag(viewModel);
        } else {
            viewModel = (FundValueViewModel) convertView.getTag();
        }
        int lastNavPrice;
        // Row i is paired with row i+1's value and the last row gets 0. With values 120, 118, 121,
        // position 0 gets 118, position 1 gets 121 and position 2 gets 0.
        if (position < getCount() - 1) {
            lastNavPrice = getValue(position + 1).value;
        } else {
            lastNavPrice = 0;
        }
        if (viewModel != null) {
            viewModel.bindValue(getValue(position), lastNavPrice);
            // The even flag follows position, so position 0 is even.
            viewModel.setEven(position % 2 == 0);
        }

        return convertView;
    }

}
