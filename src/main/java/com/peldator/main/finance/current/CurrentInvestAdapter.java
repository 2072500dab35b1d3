/*
 * Shows the given investment records one row per record, and binds each row to its own
 * CurrentInvestItemViewModel. init replaces the contents and refreshes the list. getView inflates
 * a row only when none is recycled; for a recycled row it gets the model back from the view tag
 * and only swaps in the new record.
 */
package com.peldator.main.finance.current;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peldator.R;
import com.peldator.binding.CurrentInvestItemBinding;
import com.peldator.database.entity.CurrentInvestRecord;

import java.util.ArrayList;
import java.util.List;

public class CurrentInvestAdapter extends BaseAdapter {

	/**
	 * init copies elements into this list, so later changes to the caller's list do not reach the
	 * rows.
	 */
	private List<CurrentInvestRecord> records = new ArrayList<CurrentInvestRecord>();
	private LayoutInflater inflater;
	private CurrentInvestItemBinding binding;
	private Activity activity;

	public CurrentInvestAdapter(Activity act) {
		this.inflater = LayoutInflater.from(act);
		this.activity = act;
	}

	public void init(List<CurrentInvestRecord> list) {
		records.clear();
		// A null list leaves the adapter empty instead of throwing.
		if (list != null) {
			records.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return records.size();
	}

	public CurrentInvestRecord getRecord(int position) {
		return records.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getRecord(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CurrentInvestItemViewModel model;
		if (convertView == null) {
			binding = DataBindingUtil.inflate(inflater, R.layout.current_invest_item, parent, false);
			model = new CurrentInvestItemViewModel(activity);
			binding.setViewModel(model);
			convertView = binding.getRoot();
			// The else branch recovers the model for a recycled row through this tag; without it
			// that cast would fail.
			convertView.setTag(model);
		} else {
			model = (CurrentInvestItemViewModel) convertView.getTag();
		}
		model.setRecord(getRecord(position));
		return convertView;
	}

	// Sentinel object compared against in hasRealItems
	static Object placeholder = new Object();

	// True only for a non-empty list whose every element is the placeholder
	private boolean hasRealItems(List<Object> items) {
		if (items != null && items.size() != 0) {
			for (Object o : items) {
				if (o != placeholder)
					return false;
			}
			return true;
		}
		return false;
	}

}
