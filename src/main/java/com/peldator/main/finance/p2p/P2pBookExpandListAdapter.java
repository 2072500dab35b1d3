/*
 * Feeds an ExpandableListView with one group per platform. Under each group it shows a header
 * child followed by one child per investment record, all read from a PlatformGroups holder. Groups
 * come from platformsById by position, and each group's records come from recordsByPlatform, keyed
 * by that platform. Group rows bind a PlatformItemViewModel through data binding and get click and
 * long-click listeners; tapping a header column re-sorts that group through sortRecords. The
 * long-press menu calls back into onItemChosen, which either pins a platform to the top or opens a
 * delete confirmation.
 */
package com.peldator.main.finance.p2p;

import android.content.Context;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.binding.BookExpandListGroupBinding;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.database.op.InVestPlatfromLocalSort;
import com.peldator.database.op.InVestPrjStageOp;
import com.peldator.database.op.InvestPlatfromOp;
import com.peldator.dialog.BaseMenuDialog;
import com.peldator.dialog.RemindDialog;
import com.peldator.util.DateUtils;
import com.peldator.util.InvestRecordComparator;
import com.peldator.util.NumberFormatUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class P2pBookExpandListAdapter extends BaseExpandableListAdapter implements BaseMenuDialog.MenuItemListener {

    private static final String TAG = "P2pBookExpandListAdapter";

    /**
     * The list this adapter fills; group click listeners expand and collapse groups on it
     * directly.
     */
    ExpandableListView listView;

    Context context;

    /**
     * Shared with the click listeners, which read platformsById, recordsByPlatform and
     * platformCounts from it; setDataSetChange replaces its collections field by field.
     */
    public PlatformGroups data;

    private AccountBook accountBook;

    /**
     * Holds the latest delete confirmation so DeleteConfirmListener can dismiss it; it stays null
     * until the first delete request.
     */
    RemindDialog          remindDialog;

    /**
     * The order matters: onItemChosen treats index 0 as pin to top and index 1 as delete.
     */
    ArrayList<String> menuItems;
    FragmentManager fragmentManager;
    private LayoutInflater inflater;
    private Resources      resources;

    public P2pBookExpandListAdapter(final ExpandableListView listView, FragmentManager fragmentManager,
            AccountBook accountBook) {
        this.context = listView.getContext();
        this.listView = listView;
        this.inflater = LayoutInflater.from(context);
        this.resources = context.getResources();
        this.fragmentManager = fragmentManager;
        menuItems = new ArrayList<>();
        menuItems.add(context.getString(R.string.menu_top_platform));
        menuItems.add(context.getString(R.string.menu_del_platform));

        data = new PlatformGroups();
        this.accountBook = accountBook;
    }

    /**
     * 替换数据源
     *
     * @param platformGroups the datas.
     */
    public void setDataSetChange(PlatformGroups platformGroups) {
        // The old contents are cleared first, then the argument's three collections are taken by
        // reference. This method does not notify the list, so callers must refresh it themselves.
        data.clearAll();
        data.recordsByPlatform = platformGroups.recordsByPlatform;
        data.platformsById = platformGroups.platformsById;
        data.platformCounts = platformGroups.platformCounts;
    }

    @Override
    public int getGroupCount() {
        return data.platformsById.size();
    }

    /**
     * Sums the records of every group, leaving out the one header row that getChildrenCount adds
     * per group. Example: platforms holding 3 and 2 records give 5.
     */
    public int getTotalChildrenCount() {
        int count = 0;
        for (int i = 0; i < data.platformsById.size(); i++) {
            InVestPlatfromLocalSort sort = data.platformsById.get(i);
            List<InVestPrjRecord> records = (List<InVestPrjRecord>) data.recordsByPlatform.get(sort);
            count += records.size();

        }
        return count;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        InVestPlatfromLocalSort sort = data.platformsById.get(groupPosition);
        List<InVestPrjRecord> records = (List<InVestPrjRecord>) data.recordsByPlatform.get(sort);
        // Adds one for the header row at child 0, so a platform with 3 records has 4 children.
        return records.size() + 1;
    }

    public InVestPlatfromLocalSort getSort(int groupPosition) {
        return data.platformsById.get(groupPosition);
    }

    public InVestPrjRecord getRecord(int groupPosition, int childPosition) {
        InVestPlatfromLocalSort sort = data.platformsById.get(groupPosition);
        List<InVestPrjRecord> records = (List<InVestPrjRecord>) data.recordsByPlatform.get(sort);
        // A position past the end returns null instead of throwing. getChildView passes
        // childPosition - 1, so child 1 maps to record 0.
        if (childPosition < records.size()) {
            return records.get(childPosition);
        }

        return null;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getSort(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getRecord(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and shift whenever groups are pinned, deleted or re-sorted,
        // which matches hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        PlatformItemViewModel itemViewModel;
        if (convertView == null) {
            BookExpandListGroupBinding binding =
                    DataBindingUtil.inflate(inflater, R.layout.p2p_book_expand_list_group_layout, parent, false);
            itemViewModel = new PlatformItemViewModel(context, accountBook);

            binding.setViewModel(itemViewModel);
            convertView = binding.getRoot();
            convertView.setTag(itemViewModel);
        } else {
            itemViewModel = (PlatformItemViewModel) convertView.getTag();
        }
        // The group row shows the platform's first record, which is null when the platform has
        // none. The count passed below is the record count, without the header.
        itemViewModel.setRecord(getRecord(groupPosition, 0));
        itemViewModel.setPosition(groupPosition);
        itemViewModel.setCount(getChildrenCount(groupPosition) - 1);
        itemViewModel.setPlatformData(getSort(groupPosition));

        // Listeners are recreated on every bind, so a recycled row never keeps the position of the
        // group it showed before.
        convertView.setOnClickListener(new GroupClickListener(this,groupPosition));
        convertView.setOnLongClickListener(new GroupLongClickListener(this,groupPosition));
        return convertView;
    }

    /**
     * Caches a child row's views. The same holder is tagged on the row and on its three sortable
     * header layouts, so a sort listener can reach all three icons from the tapped view.
     */
    static class ItemHolder {
        TextView principalText;
        TextView valueDateText;
        TextView interestText;
        TextView progressText;
        LinearLayout contentLayout;
        RelativeLayout valueDateLayout;
        RelativeLayout interestLayout;
        RelativeLayout principalLayout;
        ImageView valueDateSortImage;
        ImageView interestSortImage;
        ImageView principalSortImage;
        TextView expirationText;

        private ItemHolder() {}

        /**
         * Runs when a row is reused, so a record row does not keep the sort listeners left on it
         * from an earlier header bind.
         */
        public void clearClickListeners() {
            valueDateLayout.setOnClickListener(null);
            valueDateLayout.setClickable(false);
            interestLayout.setOnClickListener(null);
            interestLayout.setClickable(false);
            principalLayout.setOnClickListener(null);
            principalLayout.setClickable(false);
        }
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        ItemHolder holder = null;
        if (convertView == null) {
            holder = new ItemHolder();
            // Inflated without a parent, so the root's layout params from the XML are not applied.
            convertView = inflater.inflate(R.layout.my_finance_list_groud_item_layout, null);
            holder.interestText = (TextView) convertView.findViewById(R.id.project_interest);
            holder.valueDateText = (TextView) convertView.findViewById(R.id.value_date);
            holder.progressText = (TextView) convertView.findViewById(R.id.progress);
            holder.principalText = (TextView) convertView.findViewById(R.id.project_princale);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.content_layout);
            holder.expirationText = (TextView) convertView.findViewById(R.id.expiration_time);
            holder.interestSortImage = (ImageView) convertView.findViewById(R.id.interest_sort_im);
            holder.interestLayout = (RelativeLayout) convertView.findViewById(R.id.interest_layout);
            holder.valueDateSortImage = (ImageView) convertView.findViewById(R.id.value_date_sort_im);
            holder.valueDateLayout = (RelativeLayout) convertView.findViewById(R.id.value_data_layout);
            holder.principalSortImage = (ImageView) convertView.findViewById(R.id.princale_sort_im);
            holder.principalLayout = (RelativeLayout) convertView.findViewById(R.id.princale_layout);
            convertView.setTag(holder);
            holder.interestLayout.setTag(holder);
            holder.valueDateLayout.setTag(holder);
            holder.principalLayout.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
            holder.clearClickListeners();
        }

        // 第一项作为表头，填上各列标题
        if (childPosition == 0) {
            // The header styling sets 12dp gray titles, shows the sort icons and hides the
            // expiration text. Each value is set explicitly because the recycled view may have
            // been a record row before.
            holder.expirationText.setVisibility(View.GONE);
            holder.interestText.setText(resources.getString(R.string.my_finance_wait_interest));
            holder.principalText.setText(resources.getString(R.string.finance_wait_principal));
            holder.valueDateText.setText(resources.getString(R.string.new_dead_line));
            holder.progressText.setText(resources.getString(R.string.item_text_progress));
            int textColor = resources.getColor(R.color.finance_viewpager_item_text_gray);
            holder.interestText.setTextColor(textColor);
            holder.principalText.setTextColor(textColor);
            holder.valueDateText.setTextColor(textColor);
            holder.progressText.setTextColor(textColor);
            holder.interestText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            holder.principalText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            holder.valueDateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            holder.progressText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

            holder.interestSortImage.setVisibility(View.VISIBLE);
            holder.principalSortImage.setVisibility(View.VISIBLE);
            holder.valueDateSortImage.setVisibility(View.VISIBLE);
            // 设置表头各列排序点击事件
            bindSortListeners(holder, groupPosition);

            convertView.setBackgroundResource(R.drawable.finance_item_normal_drawable);

        } else {
            // Subtracting one skips the header, so child 1 shows record 0.
            InVestPrjRecord record = getRecord(groupPosition, childPosition - 1);
            holder.interestText.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(record.waitInterest));
            holder.principalText.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(record.waitPrincipal));

            holder.valueDateText.setText(DateUtils.formatDottedDate(record.getValuedate()));
            holder.valueDateText.setTextColor(resources.getColor(R.color.black));

            holder.interestSortImage.setVisibility(View.GONE);
            holder.principalSortImage.setVisibility(View.GONE);
            holder.valueDateSortImage.setVisibility(View.GONE);

            // When lastWaitStageTime is 0, the text is 逾期 if any stage of the record is in state
            // "expired", and 已完成 otherwise. A time before the start of tomorrow, which includes
            // any time today, shows 已到期. Later times show the difference in epoch days from now.
            // Example: a stage three calendar days ahead shows "3 天".
            long startMillis = DateUtils.tomorrowStartMillis();
            if (record.lastWaitStageTime == 0) {
                List<InVestPrjStage> stages = InVestPrjStageOp.loadInVestPrjStageGuIdAndByState(record.getGuid(), "expired");
                if (stages.size() > 0) {
                    holder.expirationText.setText("逾期");
                } else {
                    holder.expirationText.setText("已完成");
                }
            } else if(record.lastWaitStageTime < startMillis){
                holder.expirationText.setText("已到期");
            }else
                holder.expirationText.setText(DateUtils.toEpochDay(record.lastWaitStageTime) - DateUtils.toEpochDay(System.currentTimeMillis()) + " 天");

            holder.expirationText.setVisibility(View.VISIBLE);

            int totalStage = record.getTotalstages();
            // Records with status done, prepay or transfer show every stage complete, for example
            // 6/6. Other records show loadDoneStage + 1 over the total.
            if (record.getStatus().equals("done") || record.getStatus().equals("prepay") || record.getStatus().equals("transfer")) {
                holder.progressText.setText(totalStage + "/" + totalStage);
            } else {
                // This clamps the field on the record itself, so the shown count never exceeds the
                // total. With 6 stages and loadDoneStage 6, the field becomes 5 and the row shows
                // 6/6.
                if (record.loadDoneStage >= totalStage) {
                    record.loadDoneStage = totalStage - 1;
                }

                holder.progressText.setText((record.loadDoneStage + 1) + "/" + totalStage);
            }
            holder.interestText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            holder.principalText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            holder.valueDateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            holder.progressText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            convertView.setBackgroundResource(R.drawable.finace_item_bg_selector);
            // Tapping a record row opens that record's details.
            convertView.setOnClickListener(new ProjectDetailClickListener2(this,record));

        }

        return convertView;
    }

    /**
     * Each sort listener is bound to this group, so tapping a header re-sorts only this platform.
     */
    private void bindSortListeners(ItemHolder holder, int groupPosition) {
        holder.valueDateLayout.setOnClickListener(new ValueDateSortClickListener(this,groupPosition));
        holder.principalLayout.setOnClickListener(new PrincipalSortClickListener(this,groupPosition));
        holder.interestLayout.setOnClickListener(new InterestSortClickListener(this,groupPosition));
    }

    /**
     * Copies the platform's records, sorts the copy with InvestRecordComparator, then removes the
     * platform's entries and puts them back one by one in sorted order. The copy is made before
     * removeAll, so the re-inserted records do not depend on the list returned by get. Sort types
     * come from the header listeners: 0 and 1 for value date, 2 and 3 for principal, 4 and 5 for
     * interest. Even types go with the descending icon and odd types with the ascending icon. A
     * missing list, or one with fewer than two records, is left untouched.
     */
    final void sortRecords(int groupPosition, int sortType) {
        InVestPlatfromLocalSort sort = data.platformsById.get(groupPosition);
        List<InVestPrjRecord> recordsByPlatform = (List<InVestPrjRecord>) data.recordsByPlatform.get(sort);
        if (recordsByPlatform == null || recordsByPlatform.size() < 2) {
            return;
        }

        List<InVestPrjRecord> tmpRecords = new ArrayList<>(recordsByPlatform);
        // 排序后重新覆写
            Collections.sort(tmpRecords, new InvestRecordComparator(sortType));
        data.recordsByPlatform.removeAll(sort);
        for (InVestPrjRecord record : tmpRecords) {
            data.recordsByPlatform.put(sort, record);
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onItemChosen(int position, Object obj) {
        // Anything that is not a platform is ignored. Index 0 pins the platform and posts a String
        // event on the default EventBus; index 1 asks for confirmation before deleting.
        if (obj == null || !(obj instanceof InVestPlatfromLocalSort)) {
            return;
        }

        InVestPlatfromLocalSort sort = (InVestPlatfromLocalSort) obj;
        if (position == 0) {
            // 置顶
            InvestPlatfromOp.setTopPlatfrom(sort.getPlatfromName());
            EventBus.getDefault().post(new String());
        } else if (position == 1) {
            // 删除
            showDeleteDialog((InVestPlatfromLocalSort) obj);
        }
    }

    /**
     * 删除平台项目确认弹出dialog
     */
    private void showDeleteDialog(InVestPlatfromLocalSort sort) {
        // The platform's record list is handed as is to DeleteConfirmListener, which updates every
        // record in it when the dialog reports cancel.
        List<InVestPrjRecord> records = (List<InVestPrjRecord>) data.recordsByPlatform.get(sort);

        // Stored in remindDialog so the listener's onConfirm can dismiss it; each call replaces
        // the previous reference.
        remindDialog = new RemindDialog.Build(context).withTitle("项目删除后，不可恢复")
                .withLeftText("取消").withRightText("确定").withRightColor(context.getResources().getColor(R.color.current_finance_color_red))
                .withListener(new DeleteConfirmListener(this,records)).build();
        remindDialog.show();
    }

}
