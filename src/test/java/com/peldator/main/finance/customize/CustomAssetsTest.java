package com.peldator.main.finance.customize;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.peldator.R;
import com.peldator.binding.CustomAssetsFragmentBinding;
import com.peldator.binding.FragmentAddCustomRecordBinding;
import com.peldator.binding.InterestAssetsDetailBinding;
import com.peldator.binding.InterestCustomBinding;
import com.peldator.binding.NotInterestCustomBinding;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.CustomAssetsRecordOp;
import com.peldator.main.MainTabActivity;
import com.peldator.main.finance.AddInvestActivity;
import com.peldator.main.finance.FinanceSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.peldator.main.finance.FinanceSession.idle;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 19: a custom asset without interest and one with interest are added as the add menu does
 * for a new custom book; the book's page lists both and the interest one's detail shows its repayment.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomAssetsTest {

    private FinanceSession session;

    @Before
    public void logIn() throws Exception {
        session = new FinanceSession();
    }

    @After
    public void close() {
        session.close();
    }

    @Test
    public void addsAssetsWithAndWithoutInterest() throws Exception {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        idle();
        main.startActivity(new Intent(main, AddInvestActivity.class).putExtra("AccountBookType", "GEL"));
        AddInvestActivity add = Robolectric.buildActivity(AddInvestActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        FragmentAddCustomRecordBinding tabs = DataBindingUtil.getBinding(add.getSupportFragmentManager()
                .findFragmentById(R.id.content_framelayout).getView());
        AddRecordPagerAdpter pages = (AddRecordPagerAdpter) tabs.viewPager.getAdapter();

        BasicAssetEditor plain = ((NotInterestCustomBinding) DataBindingUtil.getBinding(pages.getFragment(0).getView())).getViewModel();
        plain.setRecordName("房产");
        plain.setPrincipal("500000");
        plain.saveAndContinue();
        idle();

        tabs.viewPager.setCurrentItem(1);
        idle();
        CustomAssetEditor lent = ((InterestCustomBinding) DataBindingUtil.getBinding(pages.getFragment(1).getView())).getViewModel();
        lent.setRecordName("借给朋友");
        lent.setPrincipal("12000");
        lent.setYield("6");
        lent.setCycle("3");
        lent.saveAndClose();
        idle();
        assertTrue(add.isFinishing());
        AccountBook book = AccountBookOp.queryFistBookByType("GEL");
        assertEquals(2, CustomAssetsRecordOp.loadRecordByBookId(book.getUuid()).size());

        // The new book's page is shown, listing both.
        ViewPager pager = FinanceSession.bookPager(main);
        Fragment customBook = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        CustomAssetsFragmentBinding bookView = DataBindingUtil.getBinding(customBook.getView());
        ListView list = bookView.customProjectListView;
        CustomAssetsAdapter rows = (CustomAssetsAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals(2, rows.getChildCount(0));
        for (int i = 0; i < 2; i++) {
            CustomAssetsItemViewModel row = (CustomAssetsItemViewModel) FinanceSession.shownRow(list, 2 + i).getTag();
            if (row.getRecord().getType() == 1) {
                row.onClick();
            }
        }
        InterestAssetsDetailActivity detail = Robolectric.buildActivity(InterestAssetsDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView periods = ((InterestAssetsDetailBinding) DataBindingUtil.getBinding(
                ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0))).detailList;
        PeriodsInfoAdapter stages = (PeriodsInfoAdapter) ((HeaderViewListAdapter) periods.getAdapter()).getWrappedAdapter();
        assertEquals(1, stages.getCount());
        InVestPrjStage stage = stages.stages.get(0);
        assertEquals(180, stage.getInterest(), 0.001);
    }
}
