/*
 * Shows a custom-assets account book as a record list under a parallax header of summary totals.
 * onCreateView builds the bindings once, resets the header labels and calls reloadRecords on every
 * call. reloadRecords runs a LoadRecordsTask on the application's network executor. The task loads
 * the book's records and computes the totals in the background, then hands the records to the
 * adapter and the totals to the header view model on the UI thread. update() reacts to three type
 * codes, and list scrolling fades the title in.
 */
package com.peldator.main.finance.customize;

import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.peldator.R;
import com.peldator.binding.AccountBookHeadBinding;
import com.peldator.binding.CustomAssetsFragmentBinding;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.CustomAssetsRecord;
import com.peldator.database.op.CustomAssetsRecordOp;
import com.peldator.main.DybApplication;
import com.peldator.main.finance.BookHeaderViewModel2;
import com.peldator.main.finance.InvestBookViewModel;
import com.peldator.main.finance.book.BaseBookFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomAssetsBookFragment extends BaseBookFragment implements AbsListView.OnScrollListener{

    private CustomAssetsFragmentBinding binding;
    private CustomAssetsAdapter adapter;
    private AccountBookHeadBinding headBinding;
    private LoadRecordsTask loadTask;
    private BookHeaderViewModel2 headViewModel;

    /**
     * The scroll distance in pixels at which the title becomes fully opaque. It is set in
     * onCreateView.
     */
    private float titleThreshold;

    public CustomAssetsBookFragment(AccountBook book) {
        super(book);
    }

    public CustomAssetsBookFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_custom_assets_fragment, container, false);
            binding.setViewModel(new InvestBookViewModel(getActivity(), book));

            headBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_book_head, null, false);
            headViewModel = new BookHeaderViewModel2(book);
            headBinding.setViewModel(headViewModel);
            // The header is added before setAdapter, the order ListView has long required for
            // header views.
            binding.customProjectListView.addHeaderView(headBinding.getRoot());

            adapter = new CustomAssetsAdapter(getActivity());
            binding.customProjectListView.setZoomRatio(1.25);
            binding.customProjectListView.setParallaxImageView(headBinding.avatarImage);
            binding.customProjectListView.setAdapter(adapter);
            binding.customProjectListView.setOnScrollListener(this);
            binding.customProjectListView.setOverScrollListener(new ParallaxRefreshListener(this));
        }
        // These labels sit outside the once-only block, so they are applied again on every view
        // creation.
        headViewModel.setButtom_title(null);
        headViewModel.setHead_title("待收总额");
        headViewModel.setHead_left_title("昨日收益");
        headViewModel.setHead_middle_title("待收本金");
        headViewModel.setHead_right_title("综合年化");

        // getDimensionPixelOffset returns an int, so this divides as integers: for example, 301 px
        // gives a threshold of 100.
        titleThreshold = getResources().getDimensionPixelOffset(R.dimen.finance_book_head_bg_height) / 3;

        // The records are reloaded each time the view is created, not only the first time.
        reloadRecords();
        return binding.getRoot();
    }


    @Override
    public String getTitle() {
        return "自定义账本";
    }

    @Override
    public void update(int type) {
        if (headViewModel != null) {
            // 1005 hides the header figures, 1006 shows them and 1007 reloads the records. Other
            // codes are ignored, and so is every call made before onCreateView has created
            // headViewModel.
            if (type == 1005) {
                headViewModel.setShow_data(false);
            } else if (type == 1006) {
                headViewModel.setShow_data(true);
            } else if (type == 1007) {
                reloadRecords();
            }
        }
    }

    @Override
    public void setCurBook(AccountBook book) {
        super.setCurBook(book);
        // headViewModel is created in onCreateView, so this expects the view to exist already.
        headViewModel.setCurBook(this.book);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 头部view滚出顶部的距离
        int currTop = -headBinding.getRoot().getTop();
        // Once the header is past the threshold and the alpha is already 1, the setter is skipped.
        if (currTop > titleThreshold){
            if (binding.getViewModel().getTitleAlpha() >= 1f) {
                return;
            }
        }
        // For example, with a threshold of 100: a distance of 50 gives alpha 0.5, and 250 gives
        // min(1, 2.5) = 1.
        binding.getViewModel().setTitleAlpha(Math.min(1f, currTop / titleThreshold));
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    private void reloadRecords() {
        // Only a task still RUNNING is cancelled. A cancelled AsyncTask does not reach
        // onPostExecute, so its stale results never reach the views.
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
        }
        loadTask = new LoadRecordsTask();
        loadTask.executeOnExecutor(DybApplication.getNetworkExecutor());
    }

    private class LoadRecordsTask extends AsyncTask<Integer, Void, List<CustomAssetsRecord>> {
        /**
         * Each task owns its own map. It is written in the background and read in onPostExecute,
         * so a newer task never overwrites an older one's totals.
         */
        private HashMap<String, Double> summary = new HashMap<>();

        @Override
        protected List<CustomAssetsRecord> doInBackground(Integer... params) {
            // The task is executed with no params, and loadRecords does not use them.
            return loadRecords(params);
        }

        @Override
        protected void onPostExecute(List<CustomAssetsRecord> records) {
            updateViews(records);
        }

        protected List<CustomAssetsRecord> loadRecords(Integer[] params){
            //加载账本中的所有记录
            List<CustomAssetsRecord> notInterestRecords =new ArrayList(CustomAssetsRecordOp.loadRecordByBookId(book.getUuid()));
            summary.clear();

            double extraYield = 0; //计息中的资产，昨日收益
            double allWaitPrincipal = 0; //待返本金
            double allWaitInterest = 0; //计息中的待返利息
            double allWeightedAnnualYieldSum = 0; //按本金加权的年化收益之和
            double annualYieldSum = 0;
            //累加计息记录的统计和非计息记录的待返本金
            for (CustomAssetsRecord record : notInterestRecords) {
                if (record.getType() == 1){
                    CustomAssetsRecordOp.calculatorInterest(record);
                    allWaitPrincipal += record.waitPrincipal;
                    allWaitInterest += record.waitInterest;
                    extraYield += record.yesterdayGains;
                    allWeightedAnnualYieldSum = allWeightedAnnualYieldSum + record.annualYield * record.getPrincipal();
                    annualYieldSum = annualYieldSum + record.getPrincipal();
                }else if (record.getType() == 0){
                    record.isDone = false;
                    allWaitPrincipal = allWaitPrincipal + record.getPrincipal();
                }
            }
            // This is the principal-weighted average yield, as a percentage. For example, 1000 at
            // 0.05 and 3000 at 0.03 give 140 / 4000 × 100 = 3.5. Without a positive principal
            // total the raw sum is kept, which is 0 when there are no interest records.
            double allWeightedAnnualYield = allWeightedAnnualYieldSum;
            if (annualYieldSum > 0){
                allWeightedAnnualYield = 100 * allWeightedAnnualYieldSum / annualYieldSum;
            }
            // Total income and total interest are always reported as 0 here.
            summary.put("key_total_income", 0d);
            summary.put("key_total_interest", 0d);

            summary.put("key_yesterday_gains", extraYield);
            //加权年利率总额
            summary.put("key_total_annual_yield", allWeightedAnnualYield);
            //待返总额
            summary.put("key_total_wait_assets", allWaitInterest + allWaitPrincipal);
            summary.put("key_wait_interest", allWaitInterest);
            summary.put("key_wait_principal", allWaitPrincipal);

            // Done interest is stored as the negated waiting interest.
            summary.put("key_done_interest", 0 - allWaitInterest);

            // Every loaded record is returned, of whatever type, for the list.
            return notInterestRecords;
        }
         protected void updateViews(List<CustomAssetsRecord> records){
             if (binding != null) {
                 // An empty list turns on the reminder; any records turn it off.
                 if (records.isEmpty()) {
                     binding.getViewModel().setShowRemind(true);
                 } else {
                     binding.getViewModel().setShowRemind(false);
                 }
             }
             // The views may be gone by the time the task finishes, hence the null checks.
             if (adapter!= null)
                adapter.init(records);
             if (headViewModel !=null)
                 headViewModel.init(summary);
         }

    }

}
