/*
 * Shows one account book's CurrentInvestRecord list under a parallax header of totals. The view is
 * built once and reused while the binding lives. refreshSummary loads the book's records, sums
 * them into the header figures, and feeds the list to the adapter and the empty-book reminder.
 * update reacts to operation codes, and onScroll fades the title in as the header scrolls away.
 */
package com.peldator.main.finance.current;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.peldator.R;
import com.peldator.binding.AccountBookHeadBinding;
import com.peldator.binding.FragmentCurrentBookBinding;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.CurrentInvestRecord;
import com.peldator.database.op.CurrentInvestRecordOp;
import com.peldator.main.finance.BookHeaderViewModel2;
import com.peldator.main.finance.InvestBookViewModel;
import com.peldator.main.finance.book.BaseBookFragment;
import com.peldator.util.DateUtils;
import com.peldator.util.InvestCalcUtils;
import com.peldator.util.NumberFormatUtil;

import java.util.List;

public class CurrentBookFragment extends BaseBookFragment implements
        AbsListView.OnScrollListener {
    private CurrentInvestAdapter adapter;
    private FragmentCurrentBookBinding binding;
    private AccountBookHeadBinding headBinding;
    private BookHeaderViewModel2 headViewModel;
    private float scrollStartY;
    private float headBgHeight;

    public CurrentBookFragment() {

    }

    public CurrentBookFragment(AccountBook book) {
        super(book);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding survives repeated onCreateView calls, so a recreated view returns the same
        // root with its list, header and adapter intact.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater,
                    R.layout.fragment_current_book, container, false);
            adapter = new CurrentInvestAdapter(getActivity());
            headBinding = DataBindingUtil.inflate(inflater,
                    R.layout.fragment_account_book_head, null, false);
            headViewModel = new BookHeaderViewModel2(book);
            headBinding.setViewModel(headViewModel);
            binding.setViewModel(new InvestBookViewModel(getActivity(), book));
            binding.listView.addHeaderView(headBinding.getRoot());
            binding.listView.setZoomRatio(1.25);
            binding.listView
                    .setParallaxImageView(headBinding.avatarImage);
            binding.listView.setOnScrollListener(this);
            binding.listView.setAdapter(adapter);
            refreshSummary();
            binding.listView.setOverScrollListener(new ParallaxRefreshListener(this));
            headViewModel.setHead_title("昨日收益");
            headViewModel.setButtom_title("在投产品");
            headViewModel.setHead_left_title("累计收益");
            headViewModel.setHead_middle_title("总资产");
            headViewModel.setHead_right_title("综合年化");
            // The title's fade distance is a third of the header background height; the division
            // is on the int pixel offset, so 500 px gives 166, not 166.67.
            headBgHeight = getResources().getDimensionPixelOffset(R.dimen.finance_book_head_bg_height) / 3;
            refreshSummary();
        }


        return binding.getRoot();
    }

    private void refreshSummary() {
        List<CurrentInvestRecord> res = CurrentInvestRecordOp
                .loadRecordByBookId(book.getUuid());
        double yincome = 0d;
        double balance = 0d;
        double allincome = 0d;
        double yield = 0d;
        double percentage = 0d;
        // Yesterday's income counts only for records last calculated today; the others get their
        // yincome zeroed on the loaded object, so the yield step then weighs their full balance.
        long now = System.currentTimeMillis();
        for (CurrentInvestRecord item : res) {
            balance += item.getBalance();
            allincome += item.getAllincome();
            if (DateUtils.isSameDay(now, item.getLastCalculateTime())) {
                yincome += item.getYincome();
            } else {
                item.setYincome(0);
            }
            // Yield is weighted by balance minus today's income, skipping records without a
            // positive rate. Example: rate 4 on 900 and rate 2 on 100 give (3600 + 200) / 1000 =
            // 3.8, shown with a % sign.
            double rate = InvestCalcUtils.yieldPercent(item);
            if (rate > 0) {
                yield += rate * (item.getBalance() - item.getYincome());
                percentage += (item.getBalance() - item.getYincome());
            }
        }

        // With no positive weight, the yield is set to 0 instead of dividing by zero.
        if (percentage > 0) {
            yield = yield / percentage;
        } else {
            yield = 0;
        }
        headViewModel.setHead_title_data(NumberFormatUtil.formatTwoDecimalsTrimmed(yincome));
        headViewModel.setHead_left_data(NumberFormatUtil.formatTwoDecimalsTrimmed(allincome));
        headViewModel.setHead_middle_data(NumberFormatUtil.formatTwoDecimalsTrimmed(balance));

        headViewModel.setHead_right_data(NumberFormatUtil.formatTwoDecimalsTrimmed(yield) + "%");
        // An empty book turns the reminder on; the adapter receives the same list either way.
        if (res.isEmpty()) {
            binding.getViewModel().setShowRemind(true);
        } else {
            binding.getViewModel().setShowRemind(false);
        }
        adapter.init(res);

    }

    @Override
    public String getTitle() {
        return "活期记账本";
    }

    @Override
    public void update(int opType) {
        // Before the view exists headViewModel is null, and every code is ignored. Code 1005 sets
        // show_data false, 1006 sets it true, 1007 recomputes the figures, and other codes do
        // nothing.
        if (headViewModel != null) {
            if (opType == 1005) {

                headViewModel.setShow_data(false);

            } else if (opType == 1006) {

                headViewModel.setShow_data(true);

            } else if (opType == 1007) {
                refreshSummary();
            }
        }
    }

    @Override
    public void setCurBook(AccountBook curBook) {
        super.setCurBook(curBook);
        // Hands the header the inherited book field rather than the curBook argument.
        headViewModel.setCurBook(book);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // top is how far the header has scrolled above the list's top, growing as it moves up.
        int top = -headBinding.getRoot().getTop();
        // 头部滚动范围内或标题尚未完全显示时，按滚动距离更新标题透明度
        if (top <= headBgHeight || binding.getViewModel().getTitleAlpha() < 1.0F) {
            // Example: with a fade distance of 200, scrolling 50 px gives alpha 0.25, and anything
            // from 200 px on is capped at 1.
            binding.getViewModel().setTitleAlpha(Math.min(1.0F, top / headBgHeight));
        }
    }

}
