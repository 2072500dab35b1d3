/*
 * Feeds a sectioned list of custom asset records with at most two sections: records still running
 * and records marked done. init splits the records by isDone and stores each group in a
 * TreeMultimap under a status key. It then maps section positions to keys in groupKeys, so the
 * running group, when present, always comes first. The other overrides answer section and row
 * queries through these two maps. Each row is bound through a CustomAssetsItemViewModel that is
 * reused through the view's tag.
 */
package com.peldator.main.finance.customize;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.binding.CustomAssetsProjectItemBinding;
import com.peldator.database.entity.CustomAssetsRecord;
import com.peldator.util.SortComparator;
import com.peldator.views.ParallaxSectionedAdapter;
import com.google.common.collect.TreeMultimap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.SortedSet;

public class CustomAssetsAdapter extends ParallaxSectionedAdapter {

    private static final String STATUS_WAIT = "wait";
    private static final String STATUS_DONE = "done";

    private List<CustomAssetsRecord> records = new ArrayList<>();
    /**
     * Both keys and values are ordered by SortComparator; records it ranks as equal within one
     * group are kept only once, because values sit in a sorted set.
     */
    private TreeMultimap<String, CustomAssetsRecord> recordGroups = TreeMultimap.create(new SortComparator(), new SortComparator());
    /**
     * Section position to status key; filled only with positions 0 and 1 by init.
     */
    private HashMap<Integer, String> groupKeys = new HashMap<>();
    private Activity activity;
    private LayoutInflater inflater;

    public CustomAssetsAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * A non-empty list is adopted by reference, not copied; a null or empty list clears whatever
     * list is currently held, leaving no sections.
     */
    public void init(List<CustomAssetsRecord> records) {
        if (records != null && !records.isEmpty()) {
            this.records = records;
        } else {
            this.records.clear();
        }

        List<CustomAssetsRecord> doneRecords = new ArrayList<>();
        List<CustomAssetsRecord> waitRecords = new ArrayList<>();
        groupKeys.clear();
        recordGroups.clear();

        for (CustomAssetsRecord record : this.records) {
            if (record.isDone) {
                doneRecords.add(record);
            } else {
                waitRecords.add(record);
            }
        }

        // Positions are assigned by what exists: with both groups wait gets 0 and done gets 1;
        // with only done records, done takes position 0.
        if (!waitRecords.isEmpty()) {
            groupKeys.put(0, STATUS_WAIT);
            for (CustomAssetsRecord record : waitRecords) {
                recordGroups.put(STATUS_WAIT, record);
            }

            if (!doneRecords.isEmpty()) {
                groupKeys.put(1, STATUS_DONE);
                for (CustomAssetsRecord record : doneRecords) {
                    recordGroups.put(STATUS_DONE, record);
                }
            }
        } else if (!doneRecords.isEmpty()) {
            groupKeys.put(0, STATUS_DONE);
            for (CustomAssetsRecord record : doneRecords) {
                recordGroups.put(STATUS_DONE, record);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Returns null when there are no sections. Otherwise the group's sorted set is copied to an
     * array on every call and indexed; an example is two running and one done record, where (1, 0)
     * yields the single done record and an index past the group size throws.
     */
    public CustomAssetsRecord getChildRecord(int groupPosition, int childPosition) {
        if (groupKeys.isEmpty()) {
            return null;
        }

        String groupKey = groupKeys.get(groupPosition);
        SortedSet<CustomAssetsRecord> records = recordGroups.get(groupKey);
        CustomAssetsRecord[] recordsArray = records.toArray(new CustomAssetsRecord[0]);
        return recordsArray[childPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildRecord(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public int getChildCount(int groupPosition) {
        String groupKey = groupKeys.get(groupPosition);
        return recordGroups.get(groupKey).size();
    }

    @Override
    public int getGroupCount() {
        return groupKeys.size();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
        CustomAssetsItemViewModel viewModel;
        if (convertView == null) {
            // A new row inflates its binding and attaches a fresh item view model; the tag holds
            // it so recycled views can rebind without inflating again.
            CustomAssetsProjectItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.custom_assets_project_item, parent, false);
            viewModel = new CustomAssetsItemViewModel(activity);
            binding.setViewModel(viewModel);
            convertView = binding.getRoot();
            convertView.setTag(viewModel);
        } else {
            viewModel = (CustomAssetsItemViewModel) convertView.getTag();
        }

        viewModel.setRecord(getChildRecord(groupPosition, childPosition));

        return convertView;
    }

    @Override
    public View getGroupView(int groupPosition, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.bank_finance_list_header, null);
        }
        TextView headerTextView = (TextView) convertView.findViewById(R.id.bank_finance_list_header);
        String groupKey = groupKeys.get(groupPosition);
        // Any key other than wait is labelled as a finished project, which covers the done group.
        if (groupKey.equals(STATUS_WAIT)) {
            headerTextView.setText("在投项目");
        } else {
            headerTextView.setText("已完项目");
        }
        return convertView;
    }
}
