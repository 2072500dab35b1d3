/*
 * Shows each BankBean as a grid cell with a logo and a name, and recycled cells reuse the
 * ViewHolder kept in their view tag.
 */
package com.peldator.main.finance.bank;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.http.pojo.finance.BankBean;
import com.peldator.util.StringUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class BankGridAdapter extends BaseAdapter {
	/**
	 * The constructor replaces this list with the caller's list without copying it, so the adapter
	 * reads the caller's list directly.
	 */
	private List<BankBean> banks = new ArrayList<BankBean>();
	private LayoutInflater inflater;

	public BankGridAdapter(Context context, List<BankBean> banks) {
		this.banks = banks;
		this.inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return this.banks.size();
	}

	public BankBean getBank(int position) {
		return (BankBean) this.banks.get(position);
	}

	/**
	 * Ids are plain positions, so they do not stay stable when the list changes.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new cell is inflated and its views are looked up once; a recycled cell takes the
		// holder back from its tag.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.bank_grid_item,
					parent, false);
			holder = new ViewHolder();
			holder.logo = ((SimpleDraweeView) convertView
					.findViewById(R.id.bank_item_logo));
			holder.name = ((TextView) convertView
					.findViewById(R.id.bank_item_name));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		BankBean bankBean = getBank(position);
		// A bank without a logo URL gets a fixed bundled resource image instead.
		if (!StringUtil.isEmpty2(bankBean.logoUrl)) {
			holder.logo.setImageURI(Uri.parse(bankBean.logoUrl));
		} else {
			holder.logo.setImageURI(Uri.parse("res:///2130838119"));
		}

		holder.name.setText(bankBean.name);

		return convertView;
	}

	private static class ViewHolder {
		public TextView name;
		public SimpleDraweeView logo;
	}

	@Override
	public Object getItem(int position) {
		return getBank(position);
	}

}
