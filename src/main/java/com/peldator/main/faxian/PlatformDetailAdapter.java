/*
 * List adapter that shows one CurrentPlatformDetailBean as eight fixed label and value rows.
 * getCount always reports 8, every position maps to the same bean, and getView picks the field to
 * show by position. isEnabled returns false for every row, so no row can be clicked or selected.
 */
package com.peldator.main.faxian;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.http.pojo.assistant.CurrentPlatformDetailBean;

public class PlatformDetailAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private CurrentPlatformDetailBean detail;

	@Override
	public Object getItem(int position) {
		return getDetail(position);
	}

	public PlatformDetailAdapter(Context context, CurrentPlatformDetailBean d) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		detail = d;
	}

	@Override
	public int getCount() {
		// This count matches cases 0 to 7 in getView, so adding a row means changing both.
		return 8;
	}

	/**
	 * The position is ignored: every row reads from the single bean given to the constructor.
	 */
	public CurrentPlatformDetailBean getDetail(int po) {
		return detail;

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new row; convertView is not used.
		View view = inflater.inflate(R.layout.platform_detail_item, null);
		TextView title = (TextView) view.findViewById(R.id.item_title);
		TextView content = (TextView) view.findViewById(R.id.item_content);
		switch (position) {
		case 0:
			title.setText("平台简介: ");
			// Concatenating with "" turns a null field into the text "null" instead of throwing,
			// and it also converts non-String fields.
			content.setText("" + detail.platformBrief);
			break;
		case 1:
			title.setText("最高收益: ");
			content.setText("" + detail.maxYield);
			break;
		case 2:
			title.setText("收益排行: ");
			content.setText(detail.order + " ");
			break;
		case 3:
			title.setText("安全手段: ");
			content.setText("" + detail.security);
			break;
		case 4:
			title.setText("起息时间: ");
			content.setText("" + detail.valueRule);
			break;
		case 5:
			title.setText("提现到账: ");
			content.setText("" + detail.paymentRule);
			break;
		case 6:
			title.setText("提现费用: ");
			content.setText("" + detail.fee);
			break;
		case 7:
			title.setText("提升收益: ");
			content.setText("" + detail.bonus);
			break;

		}
		return view;
	}

}
