/*
 * List adapter for the assistant activity items. Items are kept sorted by the beans' own ordering.
 * Each row shows the title, yield, time left and total. The background and expired icon depend on
 * whether the item is older than five minutes, and only the first row shows a relative day.
 * Tapping a row goes through AssistantActivityClickListener, which has openAssistantApp available
 * to launch the related app.
 */
package com.peldator.main.faxian;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.assistant.AssistantActivityBean;
import com.peldator.util.AppUtils;
import com.peldator.util.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AssistantActivityListAdapter extends BaseAdapter {
	private LayoutInflater inflater;

	private Context context;
	private ArrayList<AssistantActivityBean> items = new ArrayList<AssistantActivityBean>();

	public AssistantActivityListAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view = null;
		// Rows are inflated once and reused; the ViewHolder in the tag saves repeated findViewById
		// calls.
		if (convertView == null) {
			view = inflater.inflate(R.layout.assistant_activity_tiem, null);
			holder = new ViewHolder();
			holder.layout = (RelativeLayout) view.findViewById(R.id.assis_layout);
			holder.expiredIcon = (ImageView) view.findViewById(R.id.assis_expired);
			holder.titleText = (TextView) view.findViewById(R.id.assis_title);
			holder.interestText = (TextView) view.findViewById(R.id.assis_interest);
			holder.periodText = (TextView) view.findViewById(R.id.assis_period);
			holder.limitText = (TextView) view.findViewById(R.id.assis_limit);
			holder.timeText = (TextView) view.findViewById(R.id.assis_time);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) convertView.getTag();
		}
		AssistantActivityBean bean = items.get(position);
		// 1000*60*5 is 300000 ms. An item created at t stays active until t+300000; e.g. 240000 ms
		// after t it is active, and 360000 ms after t it shows as expired.
		if (bean.createTime + (long) (1000 * 60 * 5) >= System.currentTimeMillis()) {
			// Both branches set the background and the icon, because a reused row may carry the
			// other state.
			holder.layout.setBackgroundResource(R.drawable.bg_qiangbiao);
			holder.expiredIcon.setVisibility(View.GONE);
		} else {
			holder.layout.setBackgroundResource(R.drawable.bg_qiangbiao_dis);
			holder.expiredIcon.setVisibility(View.VISIBLE);
		}
		// Only position 0 shows the date; every other row hides it, including rows recycled from
		// position 0.
		if (position == 0) {
			holder.timeText.setVisibility(View.VISIBLE);
			holder.timeText.setText(DateUtils.formatRelativeDay(bean.createTime));
		} else {
			holder.timeText.setVisibility(View.GONE);
		}
		holder.titleText.setText(bean.title);
		// The yield is scaled by 100 before formatting, e.g. 0.085 becomes 8.5.
		holder.interestText.setText(context.getResources().getString(R.string.assistant_activity_yield, bean.yield * 100.0));
		holder.periodText.setText(String.valueOf(bean.timeLeft));
		holder.limitText.setText(context.getResources().getString(R.string.assistant_activity_total, bean.total));
		// A new listener is set on every bind, so a reused row opens its current bean, not the one
		// it first showed.
		view.setOnClickListener(new AssistantActivityClickListener(this, bean));
		return view;
	}

	private static class ViewHolder {
		public RelativeLayout layout;
		public ImageView expiredIcon;
		public TextView titleText;
		public TextView interestText;
		public TextView periodText;
		public TextView limitText;
		public TextView timeText;
	}

	/**
	 * A null urlAndroid does nothing; a non-null one shows a toast only when AppUtils.launchApp
	 * returns false.
	 */
	final void openAssistantApp(AssistantActivityBean bean) {
		if (bean.urlAndroid != null && !AppUtils.launchApp(context, bean.urlAndroid)) {
			ToastHelper.showShortCenterToast(context.getString(R.string.tip_assisant_no_app));
		}
	}

	public void addAssistantActivityList(List<AssistantActivityBean> beans) {
		// A null list is ignored and nothing is redrawn.
		if (beans != null) {
			for (AssistantActivityBean bean : beans) {
				items.add(bean);
			}
			// The whole list is re-sorted after appending, so new items merge into the existing
			// order.
			Collections.sort(items);
			notifyDataSetChanged();
		}
	}

	/**
	 * This does not notify the list; onActivitiesLoaded relies on the following add to redraw it.
	 */
	public void clearItems() {
		items.clear();
	}
}
