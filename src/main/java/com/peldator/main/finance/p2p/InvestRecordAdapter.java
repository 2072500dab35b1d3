/*
 * Lists investment records in a pinned-header list, with one section per month, or per day when
 * refreshing by date. notifyDataSetChange stores the records and regroups them. headerStartDates
 * then gives each section index its period start, and recordsByDate gives the records under that
 * start. The section and child callbacks read only these two maps. Each child row reuses a bound
 * item view model that is kept in the row's tag.
 */
package com.peldator.main.finance.p2p;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.binding.InvestRecordItemBinding;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.util.DateUtils;
import com.peldator.views.PinnedHeaderBaseAdapter;
import com.peldator.views.PinnedHeaderListView;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class InvestRecordAdapter extends PinnedHeaderBaseAdapter{

	/**
	 * Maps section index to period start in milliseconds. Indices run from 0 with no gaps, in the
	 * order new periods are met.
	 */
	@SuppressLint("UseSparseArrays")
	public HashMap<Integer, Long> headerStartDates = new HashMap<Integer, Long>();
	/**
	 * ArrayListMultimap keeps insertion order per key, so the order inside a section follows the
	 * grouping loop.
	 */
	public Multimap<Long, InVestPrjRecord> recordsByDate = ArrayListMultimap.create();
	public List<InVestPrjRecord> records = new ArrayList<InVestPrjRecord>();

	private LayoutInflater inflater;
	private Activity activity;

	private PinnedHeaderListView listView;

	private boolean isRefreshByDate;

	public InvestRecordAdapter(Activity activity, PinnedHeaderListView listView) {
		this.listView = listView;
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	/**
	 * The grouping reads isRefreshByDate at this moment, so setIsRefreshByDate has to come before
	 * this call to take effect.
	 */
	public void notifyDataSetChange(List<InVestPrjRecord> records){
		this.records = records;
		this.groupRecordsByDate(records);
		this.notifyDataSetChanged();
		this.listView.invalidate();
	}

	/**
	 * Walks the list from last to first. For example, value dates Jan 5, Jan 20 and Feb 3, in that
	 * list order, give section 0 for Feb 1 and section 1 for Jan 1. Section 1 holds Jan 20 and
	 * then Jan 5.
	 */
	private void groupRecordsByDate(List<InVestPrjRecord> records) {
		recordsByDate.clear();
		headerStartDates.clear();
		Calendar calendar = Calendar.getInstance();
		int headerIndex = 0;
		for (int i = records.size() - 1; i >= 0; i--) {
			InVestPrjRecord record = records.get(i);
			calendar.setTimeInMillis(record.getValuedate());
			// When grouping by month, the day is set to the 1st. Otherwise the day is kept, and
			// the time fields below are zeroed in both cases.
			if (!isRefreshByDate) {
				calendar.set(Calendar.DAY_OF_MONTH, 1);
			}
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			// 获取所在月（按日刷新时为所在日）的开始时间
			Long monthStartDate = calendar.getTimeInMillis();
			recordsByDate.put(monthStartDate, record);
			// containsValue scans every header, so each distinct period gets exactly one section.
			if (!headerStartDates.containsValue(monthStartDate)) {
				headerStartDates.put(headerIndex, monthStartDate);
				headerIndex++;
			}
		}
	}

	@Override
	public Object getChild(int section, int position) {
		return null;
	}

	@Override
	public long getChildId(int section, int position) {
		return 0;
	}

	@Override
	public int countSections() {
		return headerStartDates.size();
	}

	@Override
	public int countItemsInSection(int section) {
		Long startDate = headerStartDates.get(section);
		// Assumes the section is an index that the last grouping created.
		return recordsByDate.get(startDate).size();
	}

	@Override
	public View getChildView(int section, int position, View convertView,ViewGroup parent) {
		InvestRecordItemViewModel model;

		// Rows are recycled. A new row stores its view model in its tag, and a reused row gets the
		// model back from the tag and just swaps the record.
		if(convertView == null) {
			InvestRecordItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.invest_record_item, parent, false);
			model = new InvestRecordItemViewModel(activity);
			binding.setViewModel(model);
			convertView = binding.getRoot();
			convertView.setTag(model);
		}else {
			model = (InvestRecordItemViewModel) convertView.getTag();
		}

		model.setRecord(getChildRecord(section,position));

		return convertView;
	}

	@Override
	public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
		LinearLayout layout = null;
		if (convertView == null) {
			LayoutInflater inflator = (LayoutInflater) (parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
			layout = (LinearLayout) inflator
					.inflate(R.layout.my_finance_list_header, null);
		} else {
			layout = (LinearLayout) convertView;
		}
		
		// The header format has to match the grouping, with day headers for date grouping and
		// month headers for month grouping.
		String dateStr = isRefreshByDate? DateUtils.formatYearMonthDay(headerStartDates.get(section)) :
			DateUtils.formatYearMonth(headerStartDates.get(section));
		
		((TextView) layout.findViewById(R.id.my_finance_list_header)).setText(dateStr);

		return layout;
	}
	
	private InVestPrjRecord getChildRecord(int section, int position) {
		Long startDate = headerStartDates.get(section);
		// ArrayListMultimap.get returns a List, so the cast holds. The list order is the grouping
		// order described above.
		return ((List<InVestPrjRecord>) this.recordsByDate.get(startDate)).get(position);
	}

	
	private boolean isToday(long time){
		Date date = new Date();
		long today = date.getTime();
		return DateUtils.formatCompactDate(time).equals(today);
	}
	
	private boolean isThisWeek(long time){
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		
		cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		long thisWeekStart = cal.getTimeInMillis();
		
		cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
		cal.add(Calendar.WEEK_OF_YEAR, 1);
		long thisWeekEnd = cal.getTimeInMillis();
		
		return time >= thisWeekStart && time <= thisWeekEnd;
	}

	/**
	 * Changing this alone does not regroup. Call notifyDataSetChange afterward so the sections and
	 * header text agree.
	 */
	public void setIsRefreshByDate(boolean isRefreshByDate) {
		this.isRefreshByDate = isRefreshByDate;
	}

}
