/*
 * Shows one baobao account book: a list of its current-invest records under a parallax header that
 * shows totals over those records. refreshHeadData loads the book's records and sums balance,
 * total income and yesterday's income. It also computes a principal-weighted yield, pushes the
 * formatted figures to the header view model and hands the records to the adapter. The view tree
 * is built once and kept in binding, so later onCreateView calls only reset the header titles.
 * update reacts to numeric messages, and onScroll fades the title in as the header scrolls away.
 */
package com.peldator.main.finance.baobao;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.peldator.R;
import com.peldator.binding.AccountBookHeadBinding;
import com.peldator.binding.FragmentBaobaoBookBinding;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.CurrentInvestRecord;
import com.peldator.database.op.CurrentInvestRecordOp;
import com.peldator.main.finance.BookHeaderViewModel2;
import com.peldator.main.finance.InvestBookViewModel;
import com.peldator.main.finance.book.BaseBookFragment;
import com.peldator.main.finance.current.CurrentInvestAdapter;
import com.peldator.util.DateUtils;
import com.peldator.util.InvestCalcUtils;
import com.peldator.util.NumberFormatUtil;

import java.util.List;

public class BaoBaoBookFragment extends BaseBookFragment implements AbsListView.OnScrollListener{
    private CurrentInvestAdapter adapter;

    /**
     * This is the scroll distance in pixels at which the title reaches full opacity, set to a
     * third of the header background height.
     */
    private float scrollThreshold;

    private BookHeaderViewModel2 headViewModel;
    private AccountBookHeadBinding headBinding;

    private FragmentBaobaoBookBinding binding;

    public BaoBaoBookFragment() {
        super();
    }

    public BaoBaoBookFragment(AccountBook book) {
        super(book);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views, adapter, header and data are built only on the first call, and later calls return
        // the cached root.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_baobao_book, container, false);
            adapter = new CurrentInvestAdapter(getActivity());
            headBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_book_head, null, false);
            headViewModel = new BookHeaderViewModel2(book);
            headBinding.setViewModel(headViewModel);
            binding.setViewModel(new InvestBookViewModel(getActivity(), book));
            binding.baobaoListView.addHeaderView(headBinding.getRoot());

            binding.baobaoListView.setZoomRatio(1.25);
            binding.baobaoListView.setParallaxImageView(headBinding.avatarImage);
            binding.baobaoListView.setOnScrollListener(this);

            binding.baobaoListView.setAdapter(adapter);
            binding.baobaoListView.setOverScrollListener(new BaoBaoDragListener(this));

            int top = getResources().getDimensionPixelOffset(R.dimen.finance_book_head_bg_height);
            // Integer division: a 600-pixel header gives a threshold of 200.
            scrollThreshold = top / 3;

            refreshHeadData();
        }
		headViewModel.setHead_title("昨日收益");
        headViewModel.setButtom_title("在投产品");
        headViewModel.setHead_left_title("累计收益");
        headViewModel.setHead_middle_title("总资产");
        headViewModel.setHead_right_title("综合年化");
        
        return binding.getRoot();
    }

    private void refreshHeadData() {
        List<CurrentInvestRecord> records = CurrentInvestRecordOp.loadRecordByBookId(book.getUuid());

        double income_total = 0d;// 总收益 
        double capital_total = 0d;// 总资产
        double yincome_total = 0d;// 昨日收益
        double yieldTotal = 0d;
        double weightTotal = 0d;

        // A single timestamp is taken for the whole loop, so every record is checked against the
        // same day.
        long time = System.currentTimeMillis();
        for (CurrentInvestRecord record : records) {
            capital_total += record.getBalance();
            income_total += record.getAllincome();

			// 只计入当天已计算过的昨日收益
			if (DateUtils.isSameDay(time, record.getLastCalculateTime())) {
                yincome_total += record.getYincome();
            } else {
                // Yesterday's income from an earlier day's calculation is zeroed on the record
                // object itself. This keeps it out of the weight computed just below, and the
                // adapter later receives the same zeroed record.
                record.setYincome(0.0);
            }

            // 综合年化按本金加权
            double yield = InvestCalcUtils.yieldPercent(record);
            // Records with zero or negative yield add to neither sum. Example: balances 1000 and
            // 3000 with yields 4 and 2 and no income counted today give (4000 + 6000) / 4000 =
            // 2.5.
            if (yield > 0) {
                // Each record's weight is its balance minus the yesterday income still counted for
                // today.
                yieldTotal += (record.getBalance() - record.getYincome()) * yield;
                weightTotal += record.getBalance() - record.getYincome();
            }
        }

        double head_right_data = 0.00d;
		// With no positive-yield record the weight stays zero, so the figure stays 0 and no
		// division by zero happens.
		if(weightTotal > 0) {
            head_right_data = yieldTotal / weightTotal;
        }
		
		headViewModel.setHead_title_data(NumberFormatUtil.formatTwoDecimalsTrimmed(yincome_total));
        headViewModel.setHead_left_data(NumberFormatUtil.formatTwoDecimalsTrimmed(income_total));
        headViewModel.setHead_middle_data(NumberFormatUtil.formatTwoDecimalsTrimmed(capital_total));
        headViewModel.setHead_right_data(NumberFormatUtil.formatTwoDecimalsTrimmed(head_right_data) + "%");

        // The reminder shows only when the book has no records.
        if (records.isEmpty()) {
            binding.getViewModel().setShowRemind(true);
        } else {
            binding.getViewModel().setShowRemind(false);
        }
        adapter.init(records);

    }

    @Override
    public String getTitle() {
        return "宝宝记账本";
    }

    @Override
    public void update(int message) {
        if (headViewModel != null) {
            // Messages are ignored until onCreateView has created the header view model. 1005
            // hides the figures, 1006 shows them and 1007 recomputes them from storage.
            if (message == 1005) {
                headViewModel.setShow_data(false);
            } else if (message == 1006) {
                headViewModel.setShow_data(true);
            } else if (message == 1007) {
                refreshHeadData();
            }
        }
    }

    @Override
    public void setCurBook(AccountBook book) {
        super.setCurBook(book);
        // headViewModel is created in onCreateView, so this must run only after the view has been
        // built.
        headViewModel.setCurBook(this.book);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The header's top goes negative as it scrolls up, so negating it gives the distance
        // scrolled.
        int top = -headBinding.getRoot().getTop();
        // Alpha updates while within the threshold, or until it has reached 1, so a fling past the
        // threshold still ends fully opaque. Example: a threshold of 200 and 100 pixels scrolled
        // give alpha 0.5.
        if (top <= scrollThreshold || binding.getViewModel().getTitleAlpha() < 1.0F) {
            binding.getViewModel().setTitleAlpha(Math.min(1.0F, top / scrollThreshold));
        }

    }
}
