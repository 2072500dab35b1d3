/*
 * Adapter that shows fund records in a list through data-bound rows. Each new row gets its own
 * FundInvestRecordItemViewModel, stored as the row view's tag. Recycled rows reuse that model by
 * giving it the record for the new position, so the binding updates in place rather than being
 * inflated again.
 */
package com.peldator.main.finance.fund;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peldator.R;
import com.peldator.binding.FundFinanceRecordItemBinding;
import com.peldator.database.entity.InVestFundRecord;

import java.util.ArrayList;
import java.util.List;

public class InVestFundRecordAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	private List<InVestFundRecord> records = new ArrayList<InVestFundRecord>();

	@Override
	public Object getItem(int position) {
		return getRecord(position);
	}

	public InVestFundRecordAdapter(Activity activity) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
	}

	public void setRecordList(List<InVestFundRecord> items) {
		// A null list is replaced by an empty one so getCount returns 0; a non-null list is kept
		// as passed in, not copied.
		records = items == null ? new ArrayList<InVestFundRecord>() : items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return records.size();
	}

	public InVestFundRecord getRecord(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			FundInvestRecordItemViewModel viewModel = new FundInvestRecordItemViewModel(getRecord(position));
			FundFinanceRecordItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.fund_finance_record_item, parent, false);
			binding.setViewModel(viewModel);
			convertView = binding.getRoot();
			convertView.setTag(viewModel);
		} else {
			FundInvestRecordItemViewModel presenter = (FundInvestRecordItemViewModel) convertView.getTag();
			presenter.setRecord(getRecord(position));
		}
		return convertView;
	}
}
