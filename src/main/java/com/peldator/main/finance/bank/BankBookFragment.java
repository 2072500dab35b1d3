/*
 * Screen for a bank investment book: its records in a list under a parallax header of totals.
 * LoadSummaryTask loads the records on the network executor, sums them, and on the main thread
 * fills BankListAdapter2 and the header model. A new load cancels one still running, as does
 * onDestroy. update toggles header figures or reloads, and scrolling fades the title in.
 */
package com.peldator.main.finance.bank;

import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.peldator.R;
import com.peldator.binding.AccountBookHeadBinding;
import com.peldator.binding.FragmentBankBookBinding;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.BankInvestRecord;
import com.peldator.database.op.BankInvestRecordOp;
import com.peldator.main.DybApplication;
import com.peldator.main.finance.BookHeaderViewModel2;
import com.peldator.main.finance.InvestBookViewModel;
import com.peldator.main.finance.book.BaseBookFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BankBookFragment extends BaseBookFragment implements AbsListView.OnScrollListener {

    private BankListAdapter2 adapter;
    private FragmentBankBookBinding binding;
    private View rootView;
    private AccountBookHeadBinding headBinding;
    private BookHeaderViewModel2 headViewModel;
    private float headHeight;
    private LoadSummaryTask summaryTask;

    public BankBookFragment() {
        super();
    }

    public BankBookFragment(AccountBook book) {
        super(book);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The view tree is built once and reused. Every call still recomputes headHeight, restarts
        // the summary load and resets the header captions.
        if(rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bank_book, container, false);
            InvestBookViewModel vm = new InvestBookViewModel(getActivity(), book);
            binding.setViewModel(vm);
            headBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_book_head, null, false);
            headViewModel = new BookHeaderViewModel2(book);
            headBinding.setViewModel(headViewModel);
            binding.bankProjectListView.addHeaderView(headBinding.getRoot());
            adapter = new BankListAdapter2(getActivity(), book);
            binding.bankProjectListView.setZoomRatio(1.25);
            binding.bankProjectListView.setParallaxImageView(headBinding.avatarImage);
            binding.bankProjectListView.setAdapter(adapter);
            binding.bankProjectListView.setOnScrollListener(this);
            binding.bankProjectListView.setOverScrollListener(new BankBookRefreshListener(this));

            rootView = binding.getRoot();
        }
        // Integer division happens before the float conversion, so an offset of 301 px gives a
        // headHeight of 100, not 100.33.
        headHeight = getResources().getDimensionPixelOffset(R.dimen.finance_book_head_bg_height) / 3;
        loadSummary();
        headViewModel.setButtom_title(null);
        headViewModel.setHead_title("待收总额");
        headViewModel.setHead_left_title("昨日收益");
        headViewModel.setHead_middle_title("待收本金");
        headViewModel.setHead_right_title("综合年化");
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel(true) keeps a running load's onPostExecute from running after the fragment is
        // destroyed.
        if(summaryTask != null && summaryTask.getStatus() == AsyncTask.Status.RUNNING) {
            summaryTask.cancel(true);
        }
    }

    @Override
    public String getTitle() {
        return "BankBookFragment";
    }

    @Override
    public void update(int type) {
        // Code 1005 hides the header figures, 1006 shows them and 1007 reruns loadSummary. Other
        // codes, or calls before the view exists, do nothing.
        if(headViewModel != null) {
            if(type == 1005) {
                headViewModel.setShow_data(false);
            } else if(type == 1006) {
                headViewModel.setShow_data(true);
            } else if(type == 1007) {
                loadSummary();
            }
        }
    }

    @Override
    public void setCurBook(AccountBook curBook) {
        super.setCurBook(curBook);
        headViewModel.setCurBook(book);
        headViewModel.refreshHeaders();
    }

    private void loadSummary() {
        // Only the newest load delivers results, because a running task is cancelled with
        // interruption before a replacement starts.
        if(summaryTask != null && summaryTask.getStatus() == AsyncTask.Status.RUNNING) {
            summaryTask.cancel(true);
        }
        summaryTask = new LoadSummaryTask();
        summaryTask.executeOnExecutor(DybApplication.getNetworkExecutor());
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // top is how far the header has scrolled above the list's top, in pixels. For example,
        // with headHeight 100 and top 40, alpha is 0.4. Past headHeight, alpha is updated only
        // while it is below 1, so a fast fling still ends at exactly 1.
        int top = -headBinding.getRoot().getTop();
        if(top <= headHeight || binding.getViewModel().getTitleAlpha() < 1) {
            binding.getViewModel().setTitleAlpha(Math.min(1f, top / headHeight));
        }
    }

    private class LoadSummaryTask extends AsyncTask<Integer, Integer, List<BankInvestRecord>> {

        /**
         * Filled by computeSummary on the worker thread and read by showRecords on the main thread
         * of the same task.
         */
        private HashMap<String, Double> summaries = new HashMap<String, Double>();

        @Override
        protected List<BankInvestRecord> doInBackground(Integer... params) {
            return computeSummary(params);
        }

        @Override
        protected void onPostExecute(List<BankInvestRecord> result) {
            showRecords(result);
        }

        protected List<BankInvestRecord> computeSummary(Integer... params) {
            List<BankInvestRecord> result = new ArrayList<BankInvestRecord>(
                    BankInvestRecordOp.loadRecordByBookId(book.getUuid()));
            double total = 0, interest = 0, today = 0, rate = 0, waitAssets = 0, waitInterest = 0, waitPrincipal = 0;
            double totalPrincipal = 0;
            summaries.clear();
            // record type: 0 = bank finance product, 1 = fixed deposit, 2 = current deposit
            for(BankInvestRecord r : result) {
                // Each record's interest is computed first, so income, curPrincipal and
                // yesterdayGains are read afterwards.
                BankInvestRecordOp.calculatorInterest(r);
                if(r.getType() == 0) {
                    if(!r.isDone) {
                        waitInterest += r.income;
                        waitPrincipal += r.getPrincipal();

                    }
                    today += r.yesterdayGains;
                    total += r.income + r.getPrincipal();
                    interest += r.income;
                } else if(r.getType() == 1) {
                    if(!r.isDone) {
                        // For fixed deposits, interest is income plus curPrincipal minus
                        // principal. For example, principal 10000, curPrincipal 10200 and income
                        // 50 give interest 250 and total 10250.
                        waitInterest += r.income + r.curPrincipal - r.getPrincipal();
                        waitPrincipal += r.getPrincipal();

                    }
                    today += r.yesterdayGains;
                    total += r.income + r.curPrincipal;
                    interest += r.income + r.curPrincipal - r.getPrincipal();
                } else if(r.getType() == 2) {
                    total += r.getPrincipal();
                    waitPrincipal += r.getPrincipal();

                }
                waitAssets = waitInterest + waitPrincipal;
                totalPrincipal += r.getPrincipal();
                // Records of 1000 at 0.04 and 3000 at 0.05 sum to 190, which the division below
                // turns into 190*100/4000 = 4.75.
                rate += r.getPrincipal() * r.getYield();

            }
            // principal-weighted annual yield in percent
            if(totalPrincipal > 0) {
                // Runs only with positive total principal, so an empty book keeps rate 0 instead
                // of dividing by zero.
                rate = rate * 100 / totalPrincipal;
            }

            // Income and interest keys carry the same value. Done interest is total interest minus
            // what unfinished records still wait for.
            summaries.put("key_total_income", interest);
            summaries.put("key_total_interest", interest);
            summaries.put("key_yesterday_gains", today);
            summaries.put("key_total_annual_yield", rate);
            summaries.put("key_total_wait_assets", waitAssets);
            summaries.put("key_wait_interest", waitInterest);
            summaries.put("key_wait_principal", waitPrincipal);
            summaries.put("key_done_interest", interest - waitInterest);
            return result;
        }

        protected void showRecords(List<BankInvestRecord> result) {
            // Runs on the main thread. An empty list turns the reminder on, and the background
            // results go to the list adapter and the header.
            if(result.isEmpty()) {
                binding.getViewModel().setShowRemind(true);
            } else {
                binding.getViewModel().setShowRemind(false);
            }
            if(adapter != null) {
                adapter.init(result);
            }
            if(headViewModel != null) {
                headViewModel.init(summaries);
            }
        }
    }
}
