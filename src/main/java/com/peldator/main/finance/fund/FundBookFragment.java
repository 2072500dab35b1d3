/*
 * Fund account-book page: a parallax list whose header shows a BookHeaderViewModel2 summary and
 * whose rows are the book's InVestFundRecord entries. Each onCreateView resets the header captions
 * and calls loadRecords, which sums worth, yesterday's profit and profit over the records, formats
 * them into the header and hands the list to the adapter. update switches header figures off or
 * on, or reloads, by event code, and scrolling fades the title in as the header moves up.
 */
package com.peldator.main.finance.fund;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.peldator.R;
import com.peldator.binding.AccountBookHeadBinding;
import com.peldator.binding.FundBookFragmentBinding;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.InVestFundRecord;
import com.peldator.database.op.InVestFundRecordOp;
import com.peldator.main.finance.BookHeaderViewModel2;
import com.peldator.main.finance.InvestBookViewModel;
import com.peldator.main.finance.book.BaseBookFragment;
import com.peldator.util.NumberFormatUtil;

import java.util.List;

public class FundBookFragment extends BaseBookFragment implements AbsListView.OnScrollListener {

    private FundBookFragmentBinding binding;
    private AccountBookHeadBinding headBinding;
    InVestFundRecordAdapter adapter;
    /**
     * Scroll distance in pixels over which the title alpha rises from 0 to 1.
     */
    private float titleThreshold;
    private BookHeaderViewModel2 headViewModel;

    public FundBookFragment(AccountBook book) {
        super(book);
    }

    public FundBookFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fund_book, container, false);
            adapter = new InVestFundRecordAdapter(getActivity());
            headBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_book_head, null, false);
            headViewModel = new BookHeaderViewModel2(book);
            headBinding.setViewModel(headViewModel);
            binding.setViewModel(new InvestBookViewModel(getActivity(), book));

            binding.bookListView.addHeaderView(headBinding.getRoot());
            binding.bookListView.setZoomRatio(1.25);
            binding.bookListView.setParallaxImageView(headBinding.avatarImage);
            binding.bookListView.setOnScrollListener(this);
            binding.bookListView.setAdapter(adapter);
            binding.bookListView.setOverScrollListener(new FundBookRefreshListener(this));
            binding.bookListView.setOnItemClickListener(new FundRecordClickListener(this));
            // The integer division happens before the cast, so the third is rounded down; a height
            // of 500 px gives 166, not 166.67.
            titleThreshold = (float) (getResources().getDimensionPixelOffset(R.dimen.finance_book_head_bg_height) / 3);
        }
        // These run on every call, outside the binding check, and each call also reloads the
        // records.
        headViewModel.setHead_title("待收总额");
        headViewModel.setButtom_title("在投基金");
        headViewModel.setHead_left_title("昨日盈亏");
        headViewModel.setHead_right_title("持仓涨幅");
        headViewModel.setHead_middle_title("持仓收益");
        loadRecords();
        return binding.getRoot();
    }

    private void loadRecords() {
        List<InVestFundRecord> records = InVestFundRecordOp.loadRecordByBookId(book.getUuid());
        double worth = 0;
        double yesterdayProfit = 0;
        double profit = 0;
        for (InVestFundRecord r : records) {
            worth += r.getWorth();
            yesterdayProfit += r.getYesterdayProfit();
            profit += r.getProfit();
        }
        headViewModel.setHead_title_data(NumberFormatUtil.formatTwoDecimalsTrimmed(worth));
        headViewModel.setHead_left_data(NumberFormatUtil.formatTwoDecimalsTrimmed(yesterdayProfit));
        headViewModel.setHead_middle_data(NumberFormatUtil.formatWanAmount(profit));
        // Holding return is profit over the cost basis worth - profit; worth 1100 and profit 100
        // give 100 / 1000 * 100 = 10. A basis of exactly zero, as with no records, shows 0.00%
        // instead of an infinite or NaN value.
        if (worth - profit == 0) {
            headViewModel.setHead_right_data("0.00%");
        } else {
            headViewModel.setHead_right_data(NumberFormatUtil.formatSignedDouble(profit / (worth - profit) * 100d) + "%");
        }
        if (records.isEmpty()) {
            binding.getViewModel().setShowRemind(true);
        } else {
            binding.getViewModel().setShowRemind(false);
        }
        adapter.setRecordList(records);
    }

    @Override
    public void update(int type) {
        // Codes that arrive before the view is created are ignored, because there is no header
        // model yet; 1005 hides the figures, 1006 shows them and 1007 reloads.
        if (headViewModel != null) {
            if (type == 1005) {
                headViewModel.setShow_data(false);
            } else if (type == 1006) {
                headViewModel.setShow_data(true);
            } else if (type == 1007) {
                loadRecords();
            }
        }
    }

    @Override
    public String getTitle() {
        return "基金账本页";
    }

    @Override
    public void setCurBook(AccountBook curBook) {
        super.setCurBook(curBook);
        if (headViewModel != null) {
            // Passes the book field as it stands after super.setCurBook, not the argument itself.
            headViewModel.setCurBook(book);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // getTop() goes negative as the header scrolls up, so this is the positive distance it has
        // moved out of view.
        int titlePassedHeaderHeight = -headBinding.getRoot().getTop();
        // Alpha is updated while within the threshold, or beyond it until it reaches 1. With a
        // threshold of 166, scrolling 83 px gives 0.5, and any distance past 166 clamps to 1.0,
        // after which further scrolling skips the update.
        if (titlePassedHeaderHeight <= titleThreshold || binding.getViewModel().getTitleAlpha() < 1.0f) {
            binding.getViewModel().setTitleAlpha(Math.min(1.0f, titlePassedHeaderHeight / titleThreshold));
        }
    }
}
