/*
 * List adapter for fund operation records. Each row is inflated through data binding and keeps a
 * FundRecordDetailsViewModel in its tag. setList appends rather than replaces, so callers clear
 * first when refilling. clear alone does not notify the list.
 */
package com.peldator.main.finance.fund;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peldator.R;
import com.peldator.binding.FundOptRecordItemBinding;
import com.peldator.http.pojo.fund.FundRecordDetails;

import java.util.ArrayList;
import java.util.List;

public class FundOpterationRecordAdpter extends BaseAdapter {

    /**
     * 故有的基金操作记录列表
     */
    private List<FundRecordDetails> records = new ArrayList<FundRecordDetails>();

    /**
     * 布局加载器
     */
    private LayoutInflater inflater;

    /**
     * Adapter 初始化时获取布局加载器
     */
    public FundOpterationRecordAdpter(Context c) {
        this.inflater = LayoutInflater.from(c);
    }

    /**
     * 清空记录，供重新填充数据时使用
     */
    public void clear() {
        records.clear();
    }

    public void setList(List<FundRecordDetails> list) {
        // A null list adds nothing but still triggers a redraw, which shows an emptied list after
        // clear.
        if (list == null) {
            list = new ArrayList<FundRecordDetails>();
        }
        records.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 返回基金记录数
     */
    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return getRecord(position);
    }

    /**
     * 根据位置返回具体的基金操作记录
     */
    public FundRecordDetails getRecord(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row id is 0, so rows cannot be told apart by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FundRecordDetailsViewModel viewModel;
        // A new row gets a fresh view model bound once. A recycled row reuses its tagged view
        // model and only swaps in the record for this position.
        if (convertView == null) {
            FundOptRecordItemBinding binding = DataBindingUtil.inflate(
                    inflater, R.layout.fund_opt_record_item, parent, false);
            viewModel = new FundRecordDetailsViewModel(
                    getRecord(position));
            binding.setViewModel(viewModel);
            convertView = binding.getRoot();
            convertView.setTag(viewModel);
        } else {
            viewModel = (FundRecordDetailsViewModel) convertView
                    .getTag();
            viewModel.setRecordDetails(getRecord(position));
        }

        return convertView;
    }

}
