/*
 * Shows one investment platform's statistics: a header with totals for outstanding and returned
 * principal and interest, rewards and an expected annual rate, above a list of the platform's
 * current or finished investment records. onCreate builds the views and reads the platform name
 * and color from the Intent. refreshData then loads records and repayment stages from the
 * database, sums them into the header fields and hands the chosen list to ProjectRecordAdapter.
 * The same reload runs whenever a String event arrives on the default EventBus. showCurrentTab
 * decides both which list the adapter holds and how each row is filled, while scrolling moves the
 * head, detail and tab layouts at different rates.
 */
package com.peldator.main.finance.detail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;
import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.account.AccountManager;
import com.peldator.util.NumberFormatUtil;
import com.peldator.util.DateUtils;
import com.peldator.util.CalcUtils;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.database.op.InVestPrjStageOp;
import com.peldator.database.op.InVestRecordOp;
import com.peldator.views.TitleView;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class PlatformStatisticsActivity extends BaseActivity implements ObservableScrollViewCallbacks {

    public static final String EXTRA_PLATFORM_NAME = "platform_name";
    public static final String EXTRA_PLATFORM_COLOR = "platform_color";

    Context context;

    private String platformName;
    int platformColor;

    private TitleView titleView;
    private TextView platformWaitPrincipal;
    private TextView waitPrincipalValue;
    TextView waitInterestValue;
    private TextView waitAnnValue;
    private View rewardsLayout; // 奖励布局，如果投资项目中没有奖励，隐藏
    private TextView totalRewardsView, cashbackRewardsView, discountRewardsView; // 显示总奖励，返现奖励，抵扣奖励
    private TextView waitPrincipalTitle;
    TextView waitInterestTitle;
    View waitInterestLayout;

    private RadioGroup tabRadioGroup;
    RadioButton leftTabButton, rightTabButton;
    private ObservableListView listView;
    private View headerView;
    private View headLayout;
    private View detailLayout;
    private View tabLayout;
    private TextView valueDateView;
    TextView principalView;
    TextView interestView;
    TextView stageView;

    /**
     * Replaced on every refreshData call; both lists feed the reward sums and the annual rate, but
     * only one is handed to the adapter.
     */
    List<InVestPrjRecord> currentRecords;
    List<InVestPrjRecord> doneRecords;
    private double waitPrincipalTotal = 0;// 在投总本金
    private double donePrincipal = 0;// 已回本金
    double waitInterest = 0;// 待收利息
    double doneInterest = 0;// 已收利息
    private double totalRewards = 0; // 返现奖励
    private double discountRewards = 0; // 折扣奖励
    /**
     * Starts on the current-records list; read by refreshData to pick the adapter data and by
     * getView to pick the row format.
     */
    boolean showCurrentTab = true;

    /**
     * Pixel sizes read once in initViews. rewardsHeightOffset is 0 while rewards are shown, and
     * otherwise holds the height removed from the header, so the scroll math stops at the shorter
     * layout.
     */
    private int detailMargin, headHeight, detailHeight, principalHeight, titleHeight, rewardsHeightOffset;
    ProjectRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform_statistcs);
        context = this;

        // Must run before refreshData, which writes to titleView, the tab buttons and the adapter
        // created here.
        initViews();

        platformName = getIntent().getStringExtra(EXTRA_PLATFORM_NAME);
        // Falls back to the title bar color resource when the caller passes no color.
        platformColor = getIntent().getIntExtra(EXTRA_PLATFORM_COLOR, getResources().getColor(R.color.title_view_bg_color));
        if (null != platformName && !platformName.isEmpty()) {
            // Recolors the tab group's own background drawable, giving it a stroke and fill in the
            // platform color.
            GradientDrawable gradientDrawable = (GradientDrawable) tabRadioGroup.getBackground();
            gradientDrawable.setStroke(getResources().getDimensionPixelOffset(R.dimen.platform_statistcs_stroke), platformColor);
            gradientDrawable.setColor(platformColor);
            refreshData();
            // 监听 项目数据是否有更新
            EventBus.getDefault().register(this, String.class);
        } else {
            // Without a platform name nothing is loaded and no EventBus subscription is made; the
            // screen just closes.
            finish();
        }
    }

    /**
     * 监听项目相关事件
     */
    public void onEvent(String projectStr) {
        // The event's text is ignored; any String posted on the default bus triggers a full
        // reload.
        refreshData();
    }

    /**
     * The sums are zeroed first because this runs again on each event; without the reset, totals
     * would grow with every reload.
     */
    private void refreshData() {
        // 数据初始化
        doneInterest = 0;
        waitPrincipalTotal = 0;
        waitInterest = 0;
        donePrincipal = 0;
        totalRewards = 0;
        discountRewards = 0;

        titleView.setTitle(platformName + "");
        titleView.setBackgroundColor(platformColor);
        headLayout.setBackgroundColor(platformColor);

        currentRecords = InVestRecordOp.loadCurRecordByPlatformName(context, platformName);
        doneRecords = InVestRecordOp.loadDoneRecordByPlatformName(context, platformName);

        // The tab for the shown list gets the platform_statistcs_tab_unchecked_bg background and
        // platform-colored text, while the other tab becomes transparent with white text at alpha
        // 0x66.
        if (showCurrentTab) {
            adapter.setData(currentRecords);
            rightTabButton.setBackgroundResource(R.drawable.transparent);
            rightTabButton.setTextColor(0x66ffffff);
            leftTabButton.setBackgroundResource(R.drawable.platform_statistcs_tab_unchecked_bg);
            leftTabButton.setTextColor(platformColor);
        } else {
            adapter.setData(doneRecords);
            leftTabButton.setBackgroundResource(R.drawable.transparent);
            leftTabButton.setTextColor(0x66ffffff);
            rightTabButton.setBackgroundResource(R.drawable.platform_statistcs_tab_unchecked_bg);
            rightTabButton.setTextColor(platformColor);
        }
        // 计算在投本金和待收利息、累计收益
        for (InVestPrjStage item : InVestPrjStageOp.loadInVestPrjStage4Platform(context, platformName)) {
            double shouldPrincipal = item.getShouldprincipal();
            double interest = item.getInterest();
            // Stages in wait, none or expired count as outstanding and stages in done, prepay or
            // transfer count as returned. A stage with any other status adds to neither sum.
            if (item.getStatus().equals("wait") || item.getStatus().equals("none") || item.getStatus().equals("expired")) {
                waitPrincipalTotal += shouldPrincipal;
                waitInterest += interest;
            } else if (item.getStatus().equals("done") || item.getStatus().equals("prepay") || item.getStatus().equals("transfer")) {
                donePrincipal += shouldPrincipal;
                doneInterest += interest;
            }
        }
        // The big header figure is outstanding principal plus outstanding interest, e.g. 10000 +
        // 300 shows 10300.
        platformWaitPrincipal.setText(NumberFormatUtil.format(waitPrincipalTotal + waitInterest));
        waitPrincipalValue.setText(NumberFormatUtil.format(waitPrincipalTotal));
        // initViews sets this tag to "done", so the received-interest figure is shown unless the
        // tag has been changed since.
        if ("done".equals((String) waitInterestLayout.getTag())) {
            waitInterestTitle.setText("已收利息");
            waitInterestValue.setText(NumberFormatUtil.format(doneInterest));
        } else {
            waitInterestTitle.setText("待收利息");
            waitInterestValue.setText(NumberFormatUtil.format(waitInterest));
        }
        // 奖励
        for (InVestPrjRecord record : currentRecords) {
            totalRewards += record.getRewardCurrent();
            discountRewards += record.getRewardDiscount();
        }
        for (InVestPrjRecord record : doneRecords) {
            totalRewards += record.getRewardCurrent();
            discountRewards += record.getRewardDiscount();
        }
        // 获取预期年化
        List<InVestPrjRecord> allRecords = new ArrayList<InVestPrjRecord>();
        allRecords.addAll(currentRecords);
        allRecords.addAll(doneRecords);
        // The rate is computed over current and finished records together and shown with a
        // trailing percent sign.
        double annualizedReturnd = CalcUtils.calcAnnualRate(allRecords);
        waitAnnValue.setText(NumberFormatUtil.format(annualizedReturnd) + "%");

        // The rewards row is hidden only when both reward sums add up to exactly zero.
        if (totalRewards + discountRewards == 0) {
            rewardsLayout.setVisibility(View.GONE);
            rewardsHeightOffset = detailMargin + getResources().getDimensionPixelSize(R.dimen.platform_statistcs_detail_rewards_layout_height);
            // The header loses one margin plus the rewards row height. E.g. head 200, principal
            // 100, rewards 80, margin 10 gives detailHeight 180; the full header of 200+180+100+20
            // = 500 shrinks by 90 to 410.
            headerView.getLayoutParams().height = headHeight + detailHeight + principalHeight + detailMargin * 2 - rewardsHeightOffset;
        } else {
            rewardsHeightOffset = 0;
            // The total shown is cashback plus discount, while each part also appears on its own.
            totalRewardsView.setText(NumberFormatUtil.format(totalRewards + discountRewards));
            discountRewardsView.setText(NumberFormatUtil.format(discountRewards));
            cashbackRewardsView.setText(NumberFormatUtil.format(totalRewards));
            rewardsLayout.setVisibility(View.VISIBLE);
            headerView.getLayoutParams().height = headHeight + detailHeight + principalHeight + detailMargin * 2;
        }

    }

    private void initViews() {
        titleView = (TitleView) findViewById(R.id.platform_statistcs_title);
        titleView.setStyle(1);
        titleView.setRightButtonVisibility(View.GONE);
        titleView.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
        titleView.setLeftButtonOnClickListener(new BackClickListener(this));

        platformWaitPrincipal = (TextView) findViewById(R.id.platform_wait_principal);
        waitPrincipalValue = (TextView) findViewById(R.id.wait_princale_value);
        waitInterestValue = (TextView) findViewById(R.id.wait_interest_value);
        waitAnnValue = (TextView) findViewById(R.id.wait_ann_value);
        waitPrincipalTitle = (TextView) findViewById(R.id.wait_princale_title);
        waitInterestTitle = (TextView) findViewById(R.id.wait_interest_title);
        rewardsLayout = findViewById(R.id.platform_rewards_layout);
        waitInterestLayout = findViewById(R.id.wait_interest_layout);
        // The initial tag makes refreshData show received interest.
        waitInterestLayout.setTag("done");
        waitInterestLayout.setOnClickListener(new WaitInterestClickListener(this));
        totalRewardsView = (TextView) findViewById(R.id.totlal_rewards_textview);
        cashbackRewardsView = (TextView) findViewById(R.id.fanxian_rewards_textview);
        discountRewardsView = (TextView) findViewById(R.id.dikou_rewards_textview);
        listView = (ObservableListView) findViewById(R.id.project_list);
        headLayout = findViewById(R.id.statistcs_head_layout);
        tabLayout = findViewById(R.id.platform_statistcs_tab_layout);
        detailLayout = findViewById(R.id.platform_statistcs_detail_layout);
        tabRadioGroup = (RadioGroup) findViewById(R.id.tab_radiogroup);
        leftTabButton = (RadioButton) findViewById(R.id.radio_left_item);
        rightTabButton = (RadioButton) findViewById(R.id.radio_right_item);
        // Initial tab look only; refreshData overrides both buttons' backgrounds on its first run.
        leftTabButton.setBackgroundResource(R.drawable.platform_statistcs_tab_checked_bg);
        rightTabButton.setBackgroundResource(R.drawable.transparent);

        valueDateView = (TextView) findViewById(R.id.value_date);
        principalView = (TextView) findViewById(R.id.princale_textview);
        interestView = (TextView) findViewById(R.id.interest_textview);
        stageView = (TextView) findViewById(R.id.stage_textview);

        tabRadioGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
        detailMargin = getResources().getDimensionPixelOffset(R.dimen.platform_statistcs_detail_margin);
        headHeight = getResources().getDimensionPixelSize(R.dimen.platform_statistcs_head);
        // detailHeight covers both the principal row and the rewards row, so principalHeight is
        // counted a second time in the header sum.
        detailHeight = getResources().getDimensionPixelSize(R.dimen.platform_statistcs_detail_princale_height)
                + getResources().getDimensionPixelSize(R.dimen.platform_statistcs_detail_rewards_layout_height);
        principalHeight = getResources().getDimensionPixelSize(R.dimen.platform_statistcs_detail_princale_height);
        titleHeight = getResources().getDimensionPixelOffset(R.dimen.application_main_title_height);
        rewardsHeightOffset = 0;
        headerView = View.inflate(PlatformStatisticsActivity.this, R.layout.platform_exposure_header, null);
        headerView.setBackgroundColor(Color.WHITE);
        // A white list header sized to head, detail and principal heights plus two margins;
        // refreshData resets this height whenever the rewards row is shown or hidden.
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, headHeight + detailHeight + principalHeight + detailMargin * 2));
        headerView.setClickable(false);

        // The header is added before setAdapter, which older ListView versions require.
        listView.addHeaderView(headerView);
        listView.setScrollViewCallbacks(this);
        adapter = new ProjectRecordAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setStatusBarColor(platformColor);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this, String.class);
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // The head layout moves up at two thirds of the scroll speed, clamped to the range
        // -headHeight..titleHeight. The product is divided as an int before the cast, e.g. scrollY
        // 100 gives -66.
        ViewHelper.setTranslationY(headLayout, ScrollUtils.getFloat((float) (-(scrollY * 2) / 3), (float) -headHeight, (float) titleHeight));
        // 头部、详情和标签栏随滚动以不同速度平移
        if (scrollY < headHeight - titleHeight) {
            ViewHelper.setTranslationY(detailLayout, ScrollUtils.getFloat((float) (-scrollY + headHeight), (float) -detailHeight, (float) headHeight));
        } else {
            // This simplifies to titleHeight - 2/3 of the scroll past headHeight - titleHeight, so
            // at the switch point both branches give titleHeight and the motion has no jump. The
            // lower clamp is raised by rewardsHeightOffset when the rewards row is hidden.
            ViewHelper.setTranslationY(detailLayout, ScrollUtils.getFloat((float) (-(2 * (scrollY - headHeight + titleHeight)) / 3 - headHeight + titleHeight + headHeight),
                    (float) (-detailHeight + rewardsHeightOffset), (float) headHeight));
        }
        // The tab bar starts below head, detail and margins and moves one-to-one with the list,
        // then stays at 0. E.g. head 200, detail 180, margin 10 and rewards shown: it starts at
        // 400 and pins at the top from scrollY 400.
        ViewHelper.setTranslationY(tabLayout, ScrollUtils.getFloat(-scrollY + detailHeight + headHeight + detailMargin * 2 - rewardsHeightOffset, 0,
                headHeight + detailHeight + detailMargin * 2 - rewardsHeightOffset));
    }

    /**
     * No touch handling is needed; these callbacks are required by ObservableScrollViewCallbacks.
     */
    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    /**
     * Holds its own copy of the records given to setData, so later changes to the activity's lists
     * do not reach the rows until setData is called again.
     */
    class ProjectRecordAdapter extends BaseAdapter {

        List<InVestPrjRecord> records = new ArrayList<InVestPrjRecord>();

        private ProjectRecordAdapter() {
        }

        /**
         * Clears and refills the adapter's list, then notifies the list view so rows are rebuilt.
         */
        public void setData(List<InVestPrjRecord> recordlist) {
            records.clear();
            records.addAll(recordlist);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {

            return records.size();
        }

        @Override
        public Object getItem(int position) {

            return getRecord(position);
        }

        public InVestPrjRecord getRecord(int pos) {
            return records.get(pos);
        }

        @Override
        public long getItemId(int position) {

            // Row ids are just positions within the adapter's list; the list header is not part of
            // this adapter.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            RecordViewHolder viewHolder;
            // Recycled rows reuse the view holder stored in the tag instead of looking up the four
            // text views again.
            if (convertView == null) {
                viewHolder = new RecordViewHolder();
                convertView = View.inflate(context, R.layout.platform_statistcs_item, null);
                viewHolder.valueDateText = (TextView) convertView.findViewById(R.id.value_date);
                viewHolder.principalText = (TextView) convertView.findViewById(R.id.princale_textview);
                viewHolder.interestText = (TextView) convertView.findViewById(R.id.interest_textview);
                viewHolder.stageText = (TextView) convertView.findViewById(R.id.stage_textview);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (RecordViewHolder) convertView.getTag();
            }
            // Rows alternate light gray for even positions and white for odd ones; the color is
            // set on every bind because recycled views keep the previous color.
            if (position % 2 == 0) {
                convertView.setBackgroundColor(0xfffafafa);
            } else {
                convertView.setBackgroundColor(0xffffffff);
            }
            InVestPrjRecord record = getRecord(position);
            // Current rows show what is still to be received, read fresh from the stage table each
            // time the row is bound.
            if (showCurrentTab) {
                double principal = 0;
                double interest = 0;

                // Only this record's stages in the wait state are summed into the principal and
                // interest columns.
                List<InVestPrjStage> loadInVestPrjStageGuIdAndByState = InVestPrjStageOp
                        .loadInVestPrjStageGuIdAndByState(
                                context, record.getGuid(),
                                "wait");
                for (InVestPrjStage item : loadInVestPrjStageGuIdAndByState) {
                    // 计算未收本息
                    principal += item.getShouldprincipal();
                    interest += item.getInterest();
                }
                List<InVestPrjStage> loadInVestPrjStageByPidAndUname = InVestPrjStageOp
                        .loadInVestPrjStageByPidAndUname(
                                context, AccountManager.getCurrentUid(), record.getGuid());
                // The stage count is the number of stage rows stored for the current user and this
                // record's guid.
                int stages = loadInVestPrjStageByPidAndUname.size();
                if (stages == 0) {
                    record.getTotalstages();
                }

                viewHolder.interestText.setText(NumberFormatUtil.format(interest));
                viewHolder.principalText.setText(NumberFormatUtil.format(principal));

                viewHolder.valueDateText.setText(DateUtils.formatDate(record.getValuedate()));
                // For unfinished records the shown stage is the next one due: with 2 of 6 stages
                // done it shows "3/6". The +1 is skipped once all are done, so it never exceeds
                // the total.
                if (!record.getStatus().equals("done") && !record.getStatus().equals("prepay") && !record.getStatus().equals("transfer")) {
                    // 取已还的期数
                    int donestage = InVestPrjStageOp.loadDoneInVestPrjStageByPidAndUname(context,
                            record.getGuid());
                    if (donestage < stages) {
                        donestage += 1;
                    }
                    viewHolder.stageText.setText(donestage + "/" + stages);
                } else {
                    // Records in done, prepay or transfer state show the full count, e.g. "6/6".
                    viewHolder.stageText.setText(stages + "/" + stages);
                }

            } else {

                // Finished rows show the record's own principal rather than stage sums.
                viewHolder.principalText.setText(NumberFormatUtil.format(record.getPrincipal()));
                // Interest here excludes rewards: expected revenue 500 with discount 20 and
                // cashback 30 shows 450.
                viewHolder.interestText.setText(NumberFormatUtil.format(record.getExpectedrevenue().doubleValue()
                        - record.getRewardDiscount() - record.getRewardCurrent()));
                viewHolder.valueDateText.setText(DateUtils.formatDate(record.getValuedate()));
                // In the finished view the stage column shows the record's combined rewards
                // instead, 50 in the example above.
                viewHolder.stageText.setText(NumberFormatUtil.format(record.getRewardDiscount() + record.getRewardCurrent()));
            }

            // A new listener is attached on every bind so a recycled row always points at the
            // record it now shows.
            convertView.setOnClickListener(new ItemClickListener(this, record));
            return convertView;
        }

        /**
         * Caches the four text views of one row layout so getView can fill them without searching
         * the view tree.
         */
        private class RecordViewHolder {
            public TextView interestText;
            public TextView valueDateText;
            public TextView principalText;
            public TextView stageText;
        }
    }

}
