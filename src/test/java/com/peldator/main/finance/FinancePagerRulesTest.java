/*
 * Checks FinancePagerAdapter's page list directly, using a FragmentManager from an empty
 * FragmentActivity and books built in memory. The pages are a collect page, one page per real book
 * sorted by position, and a manager page last. getBook, getPageTitle and indexOfBook read that
 * list. addBook and delBook change it, and addBook returns the book's page index.
 */
package com.peldator.main.finance;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.peldator.database.entity.AccountBook;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

/**
 * The page rules of the bookkeeping tab: real books in position order between the collect and
 * manager pages, one page a book, and the null-book page when no book is left.
 */
@RunWith(RobolectricTestRunner.class)
public class FinancePagerRulesTest {

    private FragmentManager fragments;

    @Before
    public void host() {
        // The adapter needs a live FragmentManager, so each test gets one from a bare activity set
        // up here.
        fragments = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
    }

    private static AccountBook book(String uuid, String type, int position) {
        AccountBook book = new AccountBook();
        book.setUuid(uuid);
        book.setType(type);
        book.setName(uuid);
        book.setPosition(position);
        return book;
    }

    @Test
    public void booksSitInPositionOrderBetweenCollectAndManager() {
        AccountBook fund = book("fund", "FUN", 1);
        // Books are passed as fund then p2p, but p2p's position 0 puts it first. The pages are
        // collect 0, p2p 1, fund 2, manager 3, for a count of 4.
        FinancePagerAdapter pager = new FinancePagerAdapter(fragments, Arrays.asList(fund, book("p2p", "P2P", 0)));
        assertEquals(4, pager.getCount());
        assertEquals("COLLECT", pager.getBook(0).getType());
        assertEquals("p2p", pager.getPageTitle(1));
        assertEquals("fund", pager.getPageTitle(2));
        assertEquals("MANAGER", pager.getBook(3).getType());
        // An index past the end still yields the manager page.
        assertEquals("MANAGER", pager.getBook(9).getType());
        assertEquals(2, pager.indexOfBook(fund));
        // A book with no page is reported at the manager's index, 3.
        assertEquals(3, pager.indexOfBook(book("gone", "BAK", 5)));

        // A book that has a page keeps that one page when its first record's sync adds it again.
        assertEquals(2, pager.addBook(book("fund", "FUN", 1)));
        assertEquals(4, pager.getCount());
    }

    @Test
    public void theLastDeletedBookLeavesTheNullBookPage() {
        AccountBook p2p = book("p2p", "P2P", 0);
        FinancePagerAdapter pager = new FinancePagerAdapter(fragments, Collections.singletonList(p2p));
        // Removing the only book leaves a single NULL_BOOK page; the collect and manager pages go
        // with it.
        pager.delBook(p2p);
        assertEquals(1, pager.getCount());
        assertEquals("NULL_BOOK", pager.getBook(0).getType());

        // The next book brings back the full layout: collect, bank at index 1, then manager, three
        // pages in all.
        assertEquals(1, pager.addBook(book("bank", "BAK", 0)));
        assertEquals(3, pager.getCount());
        assertEquals("bank", pager.getPageTitle(1));
    }
}
