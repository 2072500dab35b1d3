/*
 * List adapter for FundInfo entries. Each row shows a fund's code and name, coloured by whether
 * the fund already has a record in the given book and by whether its type is "货币型". The set of
 * existing codes comes from InVestFundRecordOp for a book id, or is empty with the one-argument
 * constructor, and setFundInfos replaces the whole list.
 */
package com.peldator.main.finance.fund;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.database.global.FundInfo;
import com.peldator.database.op.InVestFundRecordOp;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class FundInfoAdpter extends BaseAdapter {
	private List<FundInfo> fundInfos = new ArrayList();
	private HashSet<Integer> existFundCodes;
	private LayoutInflater inflater;

	public FundInfoAdpter(Context context, String curBookId) {
		inflater = LayoutInflater.from(context);
		existFundCodes = InVestFundRecordOp
				.loadAllExistFundByBookId(curBookId);
	}

	public FundInfoAdpter(Context context) {
		inflater = LayoutInflater.from(context);
		existFundCodes = new HashSet();
	}

	public HashSet<Integer> getExistFundCodes() {
		return existFundCodes;
	}

	public void setFundInfos(List<FundInfo> fundInfos) {
		// The caller's list is kept by reference, so later changes to it appear after the next
		// notifyDataSetChanged.
		this.fundInfos = fundInfos;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return fundInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return getFundInfo(position);
	}

	public FundInfo getFundInfo(int position) {
		return fundInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.fund_info_item_layout,
					parent, false);
			vh = new ViewHolder();
			vh.codeText = (TextView) convertView
					.findViewById(R.id.fund_info_item_code);
			vh.nameText = (TextView) convertView
					.findViewById(R.id.fund_info_item_name);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		final FundInfo fundInfo = getFundInfo(position);
		vh.codeText.setText(fundInfo.getCodeStr());
		vh.nameText.setText(String.valueOf(fundInfo.getName()));
		// A fund already in the book gets 0xfff44b5f for both texts regardless of type; otherwise
		// "货币型" funds get 0xff9a9a9a for both, and others a 0xff4a4a4a name with a 0xff9a9a9a
		// code. An empty set skips the first check, with the same result as a miss.
		if (!existFundCodes.isEmpty()) {
			// The code is cast to int so contains can match the Integer entries in the set.
			if (existFundCodes.contains((int) fundInfo.getCode())) {
				vh.nameText.setTextColor(0xfff44b5f);
				vh.codeText.setTextColor(0xfff44b5f);
			} else if ("货币型".equals(fundInfo.getType())) {
				vh.nameText.setTextColor(0xff9a9a9a);
				vh.codeText.setTextColor(0xff9a9a9a);
			} else {
				vh.nameText.setTextColor(0xff4a4a4a);
				vh.codeText.setTextColor(0xff9a9a9a);
			}
		} else if ("货币型".equals(fundInfo.getType())) {
			vh.nameText.setTextColor(0xff9a9a9a);
			vh.codeText.setTextColor(0xff9a9a9a);
		} else {
			vh.nameText.setTextColor(0xff4a4a4a);
			vh.codeText.setTextColor(0xff9a9a9a);
		}
		return convertView;
	}

	private static class ViewHolder {
		public TextView nameText;
		public TextView codeText;
	}

}
