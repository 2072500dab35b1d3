/*
 * Lists repayment stages with status "wait" for one account book within a period picked by the
 * type extra, with a count, an overall total and an interest sum in the bottom summary. Loading
 * runs in a StageLoadTask on the application's network executor. queryStages builds the time
 * window and fetches both the stages and a discount reward off the UI thread, then updateUi fills
 * the adapter and totals on the UI thread. onCreate starts the first load and registers on
 * EventBus. A null or empty String event starts a new load and cancels one that is still running.
 */
package com.peldator.main.finance.p2p;

import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;

import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.binding.ActivityInvestStageListBinding;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.database.op.InVestPrjStageOp;
import com.peldator.main.DybApplication;
import com.peldator.util.ZhugeTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import calendar.date.CalendarDate;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InvestStageListActivity extends BaseActivity {

    private AccountBook accountBook;
    private String stageType;
    private InvestStageAdapter adapter;
    /**
     * Every stage and reward query in this screen filters by this status, and nothing here changes
     * it.
     */
    private String paymentStatus = "wait";
    private TotalSummaryViewModel summaryViewModel;
    private StageLoadTask loadTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountBook = (AccountBook) getIntent().getSerializableExtra("AccountBook");
        stageType = getIntent().getStringExtra("type");
        ActivityInvestStageListBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_invest_stage_list);
        InvestRecordListViewModel viewModel = new InvestRecordListViewModel(this);
        // Each known type sets a title and a tracking event, and any other type falls through to
        // the all-pending title. queryStages branches on the same strings, so a new type needs a
        // case in both places.
        if ("type_today_wait_payment".equals(stageType)) {
            viewModel.setTitle("今日待收");
            ZhugeTracker.track("p2p账本-今日待收");
        } else if ("key_7day_wait_payment".equals(stageType)) {
            viewModel.setTitle("7日待收");
            ZhugeTracker.track("p2p账本-7日待收");
        } else if ("key_30day_wait_payment".equals(stageType)) {
            viewModel.setTitle("30日待收");
            ZhugeTracker.track("p2p账本-30日待收");
        } else if ("type_cur_month_payment".equals(stageType)) {
            viewModel.setTitle("本月待收");
            ZhugeTracker.track("p2p账本-30日待收");
        } else if ("type_cur_week_payment".equals(stageType)) {
            viewModel.setTitle("本周待收");
            ZhugeTracker.track("p2p账本-30日待收");
        } else {
            viewModel.setTitle("全部待收");
        }

        summaryViewModel = new TotalSummaryViewModel();
        summaryViewModel.setCountTitle("笔数");
        summaryViewModel.setTotalLeftTitle("总额");
        // The middle column has an empty title, and updateUi never sets middle data.
        summaryViewModel.setTotalMiddleTitle("");
        summaryViewModel.setTotalRightTitle("利息");
        binding.setVm(summaryViewModel);
        binding.setViewModel(viewModel);
        viewModel.setLetfIcon(R.drawable.icon_back);
        adapter = new InvestStageAdapter(this);
        binding.recordList.setAdapter(adapter);
        reloadStages();

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if (event == null || event.isEmpty()) {
            reloadStages();
        }
    }

    private void reloadStages() {
        // A running task is cancelled with interruption, and AsyncTask then calls onCancelled
        // instead of onPostExecute, so its older result never reaches updateUi.
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
        }
        // A fresh task is created each time because an AsyncTask instance can execute only once.
        // It runs on the application's network executor rather than AsyncTask's default one.
        loadTask = new StageLoadTask();
        loadTask.executeOnExecutor(DybApplication.getNetworkExecutor());
    }

    private class StageLoadTask extends AsyncTask<Integer, Void, List<InVestPrjStage>> {

        /**
         * The reward is kept on the task instead of the activity, so an overlapping cancelled task
         * cannot overwrite the value the current task hands to updateUi. It is written in the
         * background and read in onPostExecute.
         */
        private double discountReward;

        @Override
        protected List<InVestPrjStage> doInBackground(Integer... params) {
            // The params are forwarded, but queryStages never reads them.
            return queryStages(params);
        }

        @Override
        protected void onPostExecute(List<InVestPrjStage> entities) {
            updateUi(entities);
        }

        protected List<InVestPrjStage> queryStages(Integer... params) {
            // Reset first, so each load starts from zero reward.
            discountReward = 0;
            List<InVestPrjStage> list;
            CalendarDate cal = CalendarDate.fromMillis(System.currentTimeMillis(), TimeZone.getDefault());
            long formatTime = cal.startOfDay().toMillis(TimeZone.getDefault());
            if ("type_today_wait_payment".equals(stageType)) {

                // The today window starts at 0 rather than midnight, so any waiting stage due
                // before today is included too. It ends at the last millisecond of today, midnight
                // + 86,400,000 - 1.
                discountReward =
                        InVestPrjStageOp.queryDiscountRewardBetwenTime(accountBook.getUuid(),
                                paymentStatus, 0, formatTime + 24 * 60 * 60 * 1000 - 1);

                list = InVestPrjStageOp.queryStageBetweenTime(accountBook.getUuid(),
                        paymentStatus, 0, formatTime + 24 * 60 * 60 * 1000 - 1);
            } else if ("key_7day_wait_payment".equals(stageType)) {
                // The window runs from today's midnight through its last millisecond six days
                // later, midnight + 604,799,999 ms. Reward and stages use the same bounds so the
                // totals match the list.
                discountReward =
                        InVestPrjStageOp.queryDiscountRewardBetwenTime(accountBook.getUuid(),
                                paymentStatus, formatTime, formatTime + 7 * 24 * 60 * 60 * 1000 - 1);

                list = InVestPrjStageOp.queryStageBetweenTime(accountBook.getUuid(),
                        paymentStatus, formatTime, formatTime + 7 * 24 * 60 * 60 * 1000 - 1);

            } else if ("type_cur_month_payment".equals(stageType)) {
                // The month bounds come from CalendarDate and are passed unchanged, unlike the
                // other windows, which subtract 1 from an exclusive end.
                discountReward =
                        InVestPrjStageOp.queryDiscountRewardBetwenTime(accountBook.getUuid(),
                                paymentStatus, cal.startOfMonth().toMillis(TimeZone.getDefault()),
                                cal.endOfMonth().toMillis(TimeZone.getDefault()));

                list = InVestPrjStageOp.queryStageBetweenTime(accountBook.getUuid(),
                        paymentStatus, cal.startOfMonth().toMillis(TimeZone.getDefault()),
                        cal.endOfMonth().toMillis(TimeZone.getDefault()));
            } else if ("type_cur_week_payment".equals(stageType)) {
                // days elapsed since Monday
                long v = (cal.weekDay() + 7 - 2) % 7;
                // This is the same start-of-week arithmetic as the record list. For example, a
                // weekDay of 1 gives v = 6, six days before today. Both queries get endTime - 1,
                // the last millisecond of the seventh day.
                long startTime = formatTime - v * 24 * 60 * 60 * 1000;
                long endTime = startTime + 7 * 24 * 60 * 60 * 1000;
                discountReward =
                        InVestPrjStageOp.queryDiscountRewardBetwenTime(accountBook.getUuid(),
                                paymentStatus, startTime, endTime - 1);

                list = InVestPrjStageOp.queryStageBetweenTime(accountBook.getUuid(),
                        paymentStatus, startTime, endTime - 1);
            } else if ("key_30day_wait_payment".equals(stageType)) {
                // The 30L makes the product long. Thirty days is 2,592,000,000 ms, which exceeds
                // Integer.MAX_VALUE (2,147,483,647), so int arithmetic would overflow.
                discountReward =
                        InVestPrjStageOp.queryDiscountRewardBetwenTime(accountBook.getUuid(),
                                paymentStatus, formatTime, formatTime + 30L * 24 * 60 * 60 * 1000 - 1);

                list = InVestPrjStageOp.queryStageBetweenTime(accountBook.getUuid(),
                        paymentStatus, formatTime, formatTime + 30L * 24 * 60 * 60 * 1000 - 1);
            } else {
                // Any other type is the all-pending view, so every waiting stage is included.
                discountReward =
                        InVestPrjStageOp.queryDiscountRewardBetwenTime(accountBook.getUuid(),
                                paymentStatus, 0, Long.MAX_VALUE);

                list = InVestPrjStageOp.queryStageBetweenTime(accountBook.getUuid(),
                        paymentStatus, 0, Long.MAX_VALUE);
            }
            return list;
        }

        protected void updateUi(List<InVestPrjStage> entities) {
            // This runs on the UI thread through onPostExecute. The adapter is assigned in
            // onCreate before the first task starts.
            if (adapter != null) {
                adapter.init(entities);
                // A null list leaves the previous count and totals in place.
                if (entities != null) {
                    summaryViewModel.setCount(entities.size());
                    double allPrincipal = 0;
                    double allInterest = 0;

                    for (InVestPrjStage entity : entities
                            ) {
                        allInterest += entity.getInterest();
                        allPrincipal += entity.getShouldprincipal();
                    }

                    // The left total adds interest, principal and this task's discount reward,
                    // while the right shows interest alone. For example, stages with principal
                    // 1000 and interest 50 plus a reward of 5 give 1055 on the left and 50 on the
                    // right.
                    summaryViewModel.setTotalLeftData(allInterest + allPrincipal + discountReward);
                    summaryViewModel.setTotalRightData(allInterest);
                }
            }
        }
    }

}
