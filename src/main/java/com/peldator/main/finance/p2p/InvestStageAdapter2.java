/*
 * Groups an investment project's repayment stages under dated section headers in a pinned-header
 * list, and binds one row per stage. groupByDate rebuilds two shared maps. stagesByDate maps a
 * normalized header date to that date's stages, and headerDates maps a section index to its header
 * date. countSections, countItemsInSection, getStage and getSectionHeaderView all read these maps,
 * so the maps must be rebuilt through the constructor or refresh whenever the stage list or the
 * grouping mode changes. Each row looks up its project record, computes the amount shown, sets
 * labels by status and attaches click handlers.
 */
package com.peldator.main.finance.p2p;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.database.op.InVestRecordOp;
import com.peldator.dialog.OperateStageDialog;
import com.peldator.util.DateUtils;
import com.peldator.util.NumberFormatUtil;
import com.peldator.views.PinnedHeaderBaseAdapter;
import com.peldator.views.PinnedHeaderListView;
import com.peldator.views.PlatformLogoView;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * The public stagesByDate and headerDates maps belong to this adapter and are cleared and refilled
 * in place by groupByDate, so outside code reading them sees only the latest grouping.
 */
public class InvestStageAdapter2 extends PinnedHeaderBaseAdapter {

    /** true 根据每期的还款日期设置标头日期， false 按月设置标头日期 */
    private boolean refreshByDate;

    /** 分组序号 -> 标头日期 */
    @SuppressLint("UseSparseArrays")
    public HashMap<Integer, Long> headerDates = new HashMap<>();

    /**
     * Comes from the list view's context and is used for row views; header views inflate with the
     * parent's context instead.
     */
    private LayoutInflater inflater;

    private Context context;

    /** 全部期数 */
    public List<InVestPrjStage> stages;

    /**
     * Kept so refresh can redraw the list after notifyDataSetChanged.
     */
    private PinnedHeaderListView listView;

    /** 标头日期<---还款计划日期 */
    public Multimap<Long, InVestPrjStage> stagesByDate = ArrayListMultimap.create();
    /**
     * Passed to each row's platform logo through setClickListener.
     */
    private AccountBook accountBook;

    OperateStageDialog dialog;

    /***
     *
     * @param stages   stage 列表
     * @param sortOrder 正序 逆序
     */
    public InvestStageAdapter2(PinnedHeaderListView listView, List<InVestPrjStage> stages, String sortOrder, AccountBook accountBook) {
        this.stages = stages;
        this.listView = listView;
        this.context = listView.getContext();
        // Grouping runs before setIsRefreshByDate can be called, so the first sections are always
        // by month. sortOrder must be non-null because groupByDate calls contains on it.
        groupByDate(stages, sortOrder);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.accountBook = accountBook;
    }

    /**
     * Regroups the new list, then notifies the adapter and redraws the list view; this is the path
     * that applies a changed refreshByDate to the grouping.
     */
    public void refresh(List<InVestPrjStage> stages, String sortOrder) {
        this.stages = stages;
        groupByDate(stages, sortOrder);
        notifyDataSetChanged();
        listView.invalidate();
    }

    private void groupByDate(List<InVestPrjStage> stages, String sortOrder) {
        // Both maps are cleared first so sections from an earlier call cannot survive. index
        // counts distinct header dates, which gives dense section numbers 0, 1, 2 and so on in the
        // order they are first seen.
        stagesByDate.clear();
        headerDates.clear();
        int index = 0;
        Calendar cld = Calendar.getInstance();
        // time_des keeps the list's own order and time_asc reverses it, for the sections and for
        // the rows inside each section. A sortOrder containing neither name leaves both maps
        // empty, and no sections show.
        if (sortOrder.contains(FinanceStageInfoActivity.SortOrder.time_des.name())) {

            for (InVestPrjStage stage2 : stages) {
                cld.setTimeInMillis(stage2.getRepayment_date());
                // In month mode the day is pinned to 1, so a repayment at 14:30 on the 17th
                // becomes 00:00:00.000 on the 1st of that month, and every stage of that month
                // shares one key; in date mode only the time of day is zeroed.
                if (!refreshByDate) {
                    cld.set(Calendar.DAY_OF_MONTH, 1);
                }
                // Zeroing hour through millisecond makes stages on the same day or month produce
                // identical millisecond keys; any field left set would split them into separate
                // sections.
                cld.set(Calendar.HOUR_OF_DAY, 0);
                cld.set(Calendar.MINUTE, 0);
                cld.set(Calendar.SECOND, 0);
                cld.set(Calendar.MILLISECOND, 0);
                Long date = cld.getTimeInMillis();
                stagesByDate.put(date, stage2);
                // containsValue scans all header dates, so a key met again later joins its
                // existing section without taking a new index; the put above has already appended
                // the stage to that key's list.
                if (!headerDates.containsValue(date)) {
                    headerDates.put(index, date);
                    index++;
                }
            }

        } else if (sortOrder.contains(FinanceStageInfoActivity.SortOrder.time_asc.name())) {
            // Same normalization as the time_des branch, walking from the last element to the
            // first.
            for (int i = stages.size() - 1; i >= 0; i--) {
                InVestPrjStage stage1 = stages.get(i);
                cld.setTimeInMillis(stage1.getRepayment_date());
                if (!refreshByDate) {
                    cld.set(Calendar.DAY_OF_MONTH, 1);
                }
                cld.set(Calendar.HOUR_OF_DAY, 0);
                cld.set(Calendar.MINUTE, 0);
                cld.set(Calendar.SECOND, 0);
                cld.set(Calendar.MILLISECOND, 0);
                Long date = cld.getTimeInMillis();
                stagesByDate.put(date, stage1);
                if (!headerDates.containsValue(date)) {
                    headerDates.put(index, date);
                    index++;
                }
            }

        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Rows are resolved through getStage, not through getChild or getChildId, which return
        // only null and 0.
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public int countSections() {
        return headerDates.size();
    }

    @Override
    public int countItemsInSection(int section) {
        // ArrayListMultimap.get returns a List view, so the cast holds. An unknown section gives a
        // null date and an empty list, so it reports 0 rows.
        Long date = headerDates.get(section);
        List<InVestPrjStage> sectionSteps = (List<InVestPrjStage>) stagesByDate.get(date);
        return sectionSteps.size();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
        StageViewHolder holder = null;
        // Row views are recycled and the holder comes back through the tag, so each field set
        // below must be set on every bind, or the row would show the previous stage's values.
        if (null == convertView) {
            holder = new StageViewHolder();
            convertView = inflater.inflate(R.layout.my_finance_stage_list_item, null);
            holder.projectName = (TextView) convertView.findViewById(R.id.my_finance_list_project_name);
            holder.principalText = (TextView) convertView.findViewById(R.id.my_finance_project_princle);
            holder.expectedInterestText = (TextView) convertView.findViewById(R.id.my_finance_project_expected);
            holder.expirationDateText = (TextView) convertView.findViewById(R.id.my_finance_project_expiration);
            holder.statusText = (TextView) convertView.findViewById(R.id.my_finance_project_status);
            holder.expiredImage = (TextView) convertView.findViewById(R.id.finance_expired_img);
            // 标签
            holder.principalLabel = (TextView) convertView.findViewById(R.id.item_text_labe_princle);
            holder.interestLabel = (TextView) convertView.findViewById(R.id.item_text_label_interest);
            // 平台标志
            holder.companyLogo = (PlatformLogoView) convertView.findViewById(R.id.my_finance_list_company_logo);
            convertView.setTag(holder);
        } else {
            holder = (StageViewHolder) convertView.getTag();
        }

        InVestPrjStage stage = getStage(groupPosition, childPosition);
        String status = stage.getStatus();
        // The project record for the stage's guid is queried on every bind, so the row reflects
        // the database at bind time.
        InVestPrjRecord _project = InVestRecordOp.queryInVestPrjRecordById(stage.getGuid());
        Context appcontext = parent.getContext();
        holder.expirationDateText.setText(DateUtils.formatDottedDate(stage.getRepayment_date()));
        holder.expectedInterestText.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(stage.getInterest()));

        // 本金加利息
        if (_project != null && _project.getPrincipal() != 0) {
            double realIn = stage.getShouldprincipal() + stage.getShouldprincipal() * _project.getRewardDiscount() / (_project.getPrincipal() ) + stage.getInterest();
            holder.principalText.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(realIn));
        } else {
            holder.principalText.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(stage.getShouldprincipal() + stage.getInterest()));
        }

        // Hidden on every bind; it is shown again only for a waiting stage whose repayment date is
        // before the start of tomorrow, that is, due today or earlier.
        holder.expiredImage.setVisibility(View.GONE);
        // done, prepay and transfer all count as received; a status outside these, expired and
        // wait leaves both labels as they were.
        if (status.equals("done") || status.equals("prepay") || status.equals("transfer")) {
            holder.principalLabel.setText(appcontext.getString(R.string.investment_done_all));
            holder.interestLabel.setText(appcontext.getString(R.string.item_text_done_interest));
        } else {
            if (status.equals("expired")) {
                holder.principalLabel.setText(appcontext.getString(R.string.item_text_expire_all));
                holder.interestLabel.setText(appcontext.getString(R.string.item_text_expire_interest));
            } else if (status.equals("wait")) {
                holder.principalLabel.setText(appcontext.getString(R.string.my_finance_wait_all));
                holder.interestLabel.setText(appcontext.getString(R.string.item_text_daishou_interest));

                long tomorrow0 = DateUtils.tomorrowStartMillis();
                if (stage.getRepayment_date() < tomorrow0) {
                    holder.expiredImage.setVisibility(View.VISIBLE);
                }
            }
        }

        // The status badge, click handlers, title and logo are set only when a project record
        // exists, because the listeners and title need it; a status outside the known four gets
        // blank text.
        if (_project != null) {
            if ("wait".equals(stage.getStatus())) {
                holder.statusText.setText("待收");
                holder.statusText.setBackgroundResource(R.drawable.finance_stage_status_bg);
                holder.statusText.setTextColor(ContextCompat.getColor(appcontext, R.color.blue_textclor));
            } else if ("done".equals(stage.getStatus()) || "prepay".equals(stage.getStatus()) || "transfer".equals(stage.getStatus())) {
                holder.statusText.setText("已收");
                holder.statusText.setBackgroundResource(R.drawable.finance_stage_status_gray_bg);
                holder.statusText.setTextColor(ContextCompat.getColor(appcontext, R.color.text_color_gray_9));
            } else if ("expired".equals(stage.getStatus())) {
                holder.statusText.setText("逾期");
                holder.statusText.setBackgroundResource(R.drawable.finance_stage_status_gray_bg);
                holder.statusText.setTextColor(ContextCompat.getColor(appcontext, R.color.text_color_gray_9));
            } else {
                holder.statusText.setText("" + "   ");
            }

            holder.statusText.setOnClickListener(new StageOperateClickListener(this, appcontext, _project, stage));
            // The title shows the stage position within the project, e.g. "Name(3/12)" for stage
            // index 3 of 12 total stages.
            holder.projectName.setText(_project.getProjectname() + "(" + stage.getStage_index() + "/" + String.valueOf(_project.getTotalstages()) + ")");
            holder.companyLogo.setVisibility(View.VISIBLE);
            holder.companyLogo.setLogo(_project.getPlatformname(), _project.getIconurl(), childPosition);
            holder.companyLogo.setClickListener(accountBook);
            convertView.setOnLongClickListener(new StageOperateLongClickListener(this, appcontext, _project, stage));
            convertView.setOnClickListener(new ProjectDetailClickListener(this, appcontext, _project));
        } else {
            // Without a record, everything the project branch sets is cleared, listeners included,
            // so a recycled view cannot act on another row's project.
            holder.statusText.setText("");
            holder.statusText.setBackgroundResource(0);
            holder.statusText.setOnClickListener(null);
            holder.projectName.setText("");
            holder.companyLogo.setVisibility(View.INVISIBLE);
            convertView.setOnLongClickListener(null);
            convertView.setOnClickListener(null);
        }

        return convertView;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        LinearLayout layout = null;
        // A header view is reused when convertView is given; otherwise a new one is inflated with
        // the parent's context.
        if (null == convertView) {
            LayoutInflater inflator = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = (LinearLayout) inflator.inflate(R.layout.my_finance_list_header, null);
        } else {
            layout = (LinearLayout) convertView;
        }
        // 还款日时间
        String text = refreshByDate? DateUtils.formatDayPaymentDue(headerDates.get(section)):DateUtils.formatYearMonthPaymentDue(headerDates.get(section));
        // The format follows refreshByDate at bind time: a day format in date mode, a year-month
        // format in month mode. It matches the grouping only if the flag was set before the last
        // regrouping.
        TextView dateText = (TextView) layout.findViewById(R.id.my_finance_list_header);
        dateText.setText(text);
        return layout;
    }

    /**
     * 根据位置查找还款计划项目
     */
    private InVestPrjStage getStage(int groupPosition, int childPosition) {
        // Maps a section and row to a stage through the same two maps countItemsInSection uses;
        // childPosition must be below that section's count.
        Long date = headerDates.get(groupPosition);
        List<InVestPrjStage> sectionSteps = (List<InVestPrjStage>) stagesByDate.get(date);
        return sectionSteps.get(childPosition);
    }

    /**
     * 设置刷新方式
     *
     * @param isRefreshByDate true 根据每期的还款日期设置标头日期， false 按月设置标头日期
     */
    public void setIsRefreshByDate(boolean isRefreshByDate) {
        // Only stores the flag: grouping changes on the next refresh, while headers switch format
        // on their next bind, so call refresh after this to keep the two in step.
        refreshByDate = isRefreshByDate;
    }
    /**
     * Caches a row's child views in its tag, so getChildView looks them up once per inflated row.
     */
    private static class StageViewHolder {

        /** 平台logo */
        public PlatformLogoView companyLogo;

        /** 标题 */
        public TextView projectName;

        /** 状态 */
        public TextView statusText;

        /** 过期 */
        public TextView expiredImage;

        /** 到期日 */
        public TextView expirationDateText;

        /** 剩余本息 */
        public TextView principalText;

        /** 预期收益 */
        public TextView expectedInterestText;

        /** 本息及收益 前缀 */
        public TextView principalLabel, interestLabel;
    }
}
