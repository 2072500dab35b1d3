/*
 * Groups investment records into two sections, projects still running and projects finished, with
 * one summed BankCollectBean per bank name in each. init rebuilds everything: it splits the
 * records by isDone, folds each half into a map keyed by bank name, then fills groupTitles
 * (section position to tag) and groupedItems (tag to sorted beans) before notifying the list. The
 * view callbacks read only those two structures, so positions stay valid only until the next init.
 * Row views carry their BankItemViewModel in the view tag for reuse.
 */
package com.peldator.main.finance.bank;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.binding.BankProjectItemBinding;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.BankInvestRecord;
import com.peldator.util.SortComparator;
import com.peldator.views.ParallaxSectionedAdapter;
import com.google.common.collect.TreeMultimap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BankListAdapter2 extends ParallaxSectionedAdapter {
    private static final String WAIT_TAG = "wait"; //在投项目
    private static final String DONE_TAG = "done"; //已完成项目
    private Activity activity;
    private LayoutInflater inflater;
    private List<BankInvestRecord> records = new ArrayList<>();
    /**
     * Keys and each key's beans are both ordered by SortComparator; since a TreeMultimap keeps
     * each key's values in a sorted set, two beans the comparator ranks equal under one tag are
     * stored once.
     */
    private TreeMultimap<String, BankCollectBean> groupedItems = TreeMultimap.create(new SortComparator(), new SortComparator());
    /**
     * Maps section position to tag; the positions are 0 and, when both sections exist, 1.
     */
    private HashMap<Integer, String> groupTitles = new HashMap<>();
    private AccountBook accountBook;

    public BankListAdapter2(Activity activity, AccountBook accountBook) {
        this.activity = activity;
        this.accountBook = accountBook;
        inflater = LayoutInflater.from(activity);
    }

    public BankCollectBean getChild2(int groupPosition, int childPosition) {
        // Before the first init, or after one with no records, there are no sections and null is
        // returned.
        if (groupTitles.isEmpty()) {
            return null;
        }
        String groupName = groupTitles.get(groupPosition);
        // Children are indexed in comparator order by copying the section's set to an array on
        // each call.
        return (BankCollectBean) groupedItems.get(groupName).toArray()[childPosition];
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every child reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public int getGroupCount() {
        return groupTitles.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        String groupKey = groupTitles.get(groupPosition);
        return groupedItems.get(groupKey).size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChild2(groupPosition, childPosition);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
        BankItemViewModel model;
        // A new row gets its binding and view model here; a recycled row reuses the model kept in
        // its tag, and setRecord below overwrites its state.
        if (convertView == null) {
            BankProjectItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.bank_project_item, parent, false);
            model = new BankItemViewModel(activity, accountBook);
            binding.setViewModel(model);
            convertView = binding.getRoot();
            convertView.setTag(model);
        } else {
            model = (BankItemViewModel) convertView.getTag();
        }
        BankCollectBean bankCollectBean = getChild2(groupPosition, childPosition);
        model.setRecord(bankCollectBean);
        return convertView;
    }

    @Override
    public View getGroupView(int groupPosition, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent; the header text is set on every call because a recycled
            // header may come from the other section.
            convertView = inflater.inflate(R.layout.bank_finance_list_header, null);
        }
        TextView projectTitle = (TextView) convertView.findViewById(R.id.bank_finance_list_header);
        // Any tag other than the running tag gets the finished heading.
        if (groupTitles.get(groupPosition).equals(WAIT_TAG)) {
            projectTitle.setText("在投项目");
        } else {
            projectTitle.setText("已完项目");
        }
        return convertView;
    }

    public void init(List<BankInvestRecord> records) {
        // A non-empty list is kept by reference, not copied; null or empty input leaves an empty
        // list and therefore no sections.
        if (records == null || records.isEmpty()) {
            this.records.clear();
        } else {
            this.records = records;
        }

        List<BankInvestRecord> doneRecords = new ArrayList<>();
        List<BankInvestRecord> waitRecords = new ArrayList<>();
        //初始化
        groupTitles.clear();
        groupedItems.clear();

        //分类
        for (BankInvestRecord record : this.records) {
            if (record.isDone) {
                doneRecords.add(record);
            } else {
                waitRecords.add(record);
            }
        }

        HashMap<String, BankCollectBean> waitMap = new HashMap<>();
        HashMap<String, BankCollectBean> doneMap = new HashMap<>();
        // 归类在投项目
        for (BankInvestRecord record : waitRecords) {
            // Running records are merged by bank name, not bank id, so the first record's id and
            // logo stand for the whole bank.
            if (waitMap.containsKey(record.getBankName())) {
                BankCollectBean collectBean = waitMap.get(record.getBankName());
                // For type 1 the gain also counts principal growth: income 10, curPrincipal 1050
                // and principal 1000 add 60.
                if (record.getType() == 1) {
                    collectBean.income += record.income + record.curPrincipal - record.getPrincipal();
                } else {
                    collectBean.income += record.income;
                }

                collectBean.principal += record.getPrincipal();
                collectBean.yesterdayGains += record.yesterdayGains;
                collectBean.recordCount++;

                // allCurrent keeps the bean's starting value until a type 0 or type 1 record
                // joins, after which it stays false.
                if (record.getType() == 0 || record.getType() == 1) {
                    collectBean.allCurrent = false;
                }
                if (record.getCreateTime() > collectBean.createTime) {
                    collectBean.createTime = record.getCreateTime();
                }
            } else {
                BankCollectBean collectBean = new BankCollectBean(record.getBankName(), record.getLogoUrl(), record.getBankId());
                collectBean.createTime = record.getCreateTime();
                if (record.getType() == 1) {
                    collectBean.income += record.income + record.curPrincipal - record.getPrincipal();
                } else {
                    collectBean.income += record.income;
                }

                collectBean.principal += record.getPrincipal();
                // Assigned here but added for later records, so the sum starts from the first
                // record's yesterday gain.
                collectBean.yesterdayGains = record.yesterdayGains;
                collectBean.done = false;
                collectBean.recordCount = 1;
                if (record.getType() == 0 || record.getType() == 1) {
                    collectBean.allCurrent = false;
                }
                waitMap.put(record.getBankName(), collectBean);

            }
        }
        //归类已完成项目
        for (BankInvestRecord record : doneRecords) {
            if (doneMap.containsKey(record.getBankName())) {
                BankCollectBean collectBean = doneMap.get(record.getBankName());

                // Finished banks sum plain income only, without the type 1 principal growth, and
                // track no yesterday gain.
                collectBean.principal += record.getPrincipal();
                collectBean.income += record.income;
                collectBean.recordCount += 1;
                if (record.getType() == 0 || record.getType() == 1) {
                    collectBean.allCurrent = false;
                }
                if (record.getCreateTime() > collectBean.createTime) {
                    collectBean.createTime = record.getCreateTime();
                }
            } else {
                BankCollectBean collectBean = new BankCollectBean(record.getBankName(), record.getLogoUrl(), record.getBankId());
                collectBean.createTime = record.getCreateTime();
                collectBean.bankName = record.getBankName();
                collectBean.logoUrl = record.getLogoUrl();
                collectBean.principal = record.getPrincipal();
                collectBean.income = record.income;
                collectBean.done = true;
                collectBean.recordCount = 1;
                if (record.getType() == 0 || record.getType() == 1) {
                    collectBean.allCurrent = false;
                }
                doneMap.put(record.getBankName(), collectBean);
            }
        }

        //添加到列表中
        if (!waitRecords.isEmpty()) {
            groupTitles.put(0, WAIT_TAG);
            for (BankCollectBean collectBean : waitMap.values()) {
                groupedItems.put(WAIT_TAG, collectBean);
            }
            if (!doneRecords.isEmpty()) {
                groupTitles.put(1, DONE_TAG);
                for (BankCollectBean collectBean : doneMap.values()) {
                    groupedItems.put(DONE_TAG, collectBean);
                }
            }
        } else if (!doneRecords.isEmpty()) {
            groupTitles.put(0, DONE_TAG);
            for (BankCollectBean collectBean : doneMap.values()) {
                groupedItems.put(DONE_TAG, collectBean);
            }
        }

        notifyDataSetChanged();
    }
}
