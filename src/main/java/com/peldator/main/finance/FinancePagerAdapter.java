/*
 * Supplies the pages of the book pager and keeps two parallel lists, books and fragments, where
 * the book at index i is the one shown by the fragment at index i. With real books, the lists run
 * as a COLLECT summary page, then the books sorted by AccountBookComparator, then a MANAGER page
 * last. With no books, they hold one NULL_BOOK placeholder and a NullBookFragment. update rebuilds
 * both lists from a full book list and reuses fragments whose book uuid still matches, while
 * addBook, delBook, changeBook and the refresh methods edit or notify pages in place. Most edits
 * lock on the fragments list and end with notifyDataSetChanged, which through getItemPosition
 * makes the pager drop and recreate its pages.
 */
package com.peldator.main.finance;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.peldator.database.entity.AccountBook;
import com.peldator.database.op.AccountBookOp;
import com.peldator.main.finance.bank.BankBookFragment;
import com.peldator.main.finance.baobao.BaoBaoBookFragment;
import com.peldator.main.finance.book.BaseBookFragment;
import com.peldator.main.finance.book.BookManagerFragment;
import com.peldator.main.finance.current.CurrentBookFragment;
import com.peldator.main.finance.customize.CustomAssetsBookFragment;
import com.peldator.main.finance.fund.FundBookFragment;
import com.peldator.main.finance.p2p.P2PBookFragment;
import com.peldator.util.AccountBookComparator;
import com.peldator.util.MainHandler;
import com.peldator.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class FinancePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Page fragments, index-aligned with books; also the lock object for edits.
     */
    ArrayList<BaseBookFragment> fragments = new ArrayList<>();
    private LinkedList<AccountBook> books = new LinkedList<>();
    /**
     * Page count at the last notifyDataSetChanged; getItemPosition reads it.
     */
    private int lastCount = 0;
    private final FragmentManager fragmentManager;

    /**
     * Leaves both lists empty, so the first update call builds them through addBooks.
     */
    public FinancePagerAdapter(FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
    }

    public FinancePagerAdapter(FragmentManager fm, List<AccountBook> books) {
        super(fm);
        this.fragmentManager = fm;
        addBooks(books);
    }

    /**
     * Appends the given books and builds the pages around them. For example, books B and A that
     * the comparator orders A, B give books [collect, A, B, manager] and fragments
     * [AssetsCollectFragment, A's page, B's page, BookManagerFragment]. An empty list instead
     * installs the placeholder page. The summary and manager books are added to books only after
     * the loop, so only real books get typed fragments.
     */
    private void addBooks(List<AccountBook> books) {
        this.books.addAll(books);
        if (books.isEmpty()) {
            showNullBook();
        } else {
            Collections.sort(this.books, new AccountBookComparator());
            AccountBook collectBook = createCollectBook();
            fragments.add(new AssetsCollectFragment(collectBook));
            for (AccountBook book : this.books) {
                fragments.add(createFragment(book));
            }
            AccountBook managerBook = createManagerBook();
            this.books.addFirst(collectBook);
            this.books.addLast(managerBook);
            fragments.add(new BookManagerFragment(managerBook));
        }
    }

    /**
     * Maps a book type to its page class; a type outside these six yields null.
     */
    private BaseBookFragment createFragment(AccountBook book) {
        BaseBookFragment fragment = null;
        switch (book.getType()) {
            case "P2P":
                fragment = new P2PBookFragment(book);
                break;
            case "FUN":
                fragment = new FundBookFragment(book);
                break;
            case "BB":
                fragment = new BaoBaoBookFragment(book);
                break;
            case "CUR":
                fragment = new CurrentBookFragment(book);
                break;
            case "BAK":
                fragment = new BankBookFragment(book);
                break;
            case "GEL":
                fragment = new CustomAssetsBookFragment(book);
                break;
        }
        return fragment;
    }

    /**
     * Replaces both lists with the single placeholder book and NullBookFragment. It does not
     * notify the pager; callers that need the pager refreshed call notifyDataSetChanged
     * themselves.
     */
    public void showNullBook() {
        LinkedList<AccountBook> books = new LinkedList<>();
        ArrayList<BaseBookFragment> fragments = new ArrayList<>();
        AccountBook nullBook = new AccountBook();
        nullBook.setName("NULL");
        nullBook.setType("NULL_BOOK");
        books.add(nullBook);
        fragments.add(new NullBookFragment());
        this.books.clear();
        this.books.addAll(books);
        this.fragments.clear();
        this.fragments.addAll(fragments);
    }

    public void update(List<AccountBook> books) {
        // 尚无任何页面时直接按账本列表创建
        if (fragments.isEmpty()) {
            addBooks(books);
            notifyDataSetChanged();
            return;
        }
        synchronized (fragments) {
            if (books == null || books.isEmpty()) {
                // 全部账本被删除需显示新手引导页
                showNullBook();
                notifyDataSetChanged();
                return;
            }
            // A single page can only be the placeholder, since real books always come with the
            // summary and manager pages.
            if (fragments.size() == 1) {
                // 第一次更新由空数据的引导页刷新为正常列表
                this.books.clear();
                fragmentManager.beginTransaction().remove(fragments.get(0)).commitAllowingStateLoss();
                fragments.remove(0);

                /******************* 更新时需按自定义排序 *****************/
                this.books.addAll(books);
                Collections.sort(this.books, new AccountBookComparator());
                AccountBook collectBook = createCollectBook();
                fragments.add(new AssetsCollectFragment(collectBook));
                for (AccountBook book : this.books) {
                    fragments.add(createFragment(book));
                }
                AccountBook managerBook = createManagerBook();
                this.books.addFirst(collectBook);
                this.books.addLast(managerBook);
                fragments.add(new BookManagerFragment(managerBook));
                notifyDataSetChanged();

            } else {
                // 删除所有fragment并清空缓存
                for (BaseBookFragment fragment : fragments) {
                    // Every old fragment is removed from the FragmentManager, including those
                    // reused below; reuse keeps only the fragment objects.
                    fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
                }

                // The new list is built apart from this.books so the old lists stay intact while
                // old fragments are matched.
                LinkedList<AccountBook> newBooks = new LinkedList<>(books);
                Collections.sort(newBooks, new AccountBookComparator());
                AccountBook collectBook = createCollectBook();
                AccountBook managerBook = createManagerBook();
                newBooks.addFirst(collectBook);
                newBooks.addLast(managerBook);
                ArrayList<BaseBookFragment> newFragments = new ArrayList<>();

                // 先处理资产统计
                newFragments.add(fragments.get(0));
                fragments.remove(0);
                //遍历新账本列表，找出旧fragment中是否存在该账本fragment并删除原旧fragment
                for (int i = 1; i < newBooks.size() - 1; i++) {
                    AccountBook book = newBooks.get(i);
                    boolean isExist = false;
                    // The bound stops before the last old fragment, the manager page, so it is
                    // never matched to a book and stays for the end.
                    for (int j = 0; j < fragments.size() - 1; j++) {
                        BaseBookFragment fragment = fragments.get(j);
                        // Matches by uuid. Each match is removed from fragments, so an old page is
                        // reused at most once.
                        if (fragment.getBook() != null && book.getUuid().equals(fragment.getBook().getUuid())) {
                            fragments.remove(j);
                            newFragments.add(fragment);
                            isExist = true;
                            break;
                        }
                    }
                    // 少了新账本则创建
                    if (!isExist) {
                        newFragments.add(createFragment(book));
                    }
                }
                // 管理账本
                newFragments.add(fragments.get(fragments.size() - 1));
                this.books.clear();
                this.books.addAll(newBooks);
                this.fragments.clear();
                this.fragments.addAll(newFragments);
                notifyDataSetChanged();
                // 更新管理页显示状态
                newFragments.get(newFragments.size() - 1).update(1007);
            }
        }
    }

    /**
     * Inserts a newly created book just before the manager page and returns the position to show.
     * For example, pages [collect, A, manager] give index 2 and become [collect, A, new, manager].
     * From the placeholder state the lists are rebuilt as [collect, new, manager] and 1 is
     * returned.
     */
    public int addBook(AccountBook book) {
        synchronized (fragments) {
            // indexOfBook returns the matching index, or the last index when no uuid matches, so
            // the equality check below separates a real match from that fallback.
            int result = indexOfBook(book);
            // A book that already has a page (one synced when its first record is saved) keeps it.
            if (book.getUuid().equals(books.get(result).getUuid())) {
                return result;
            }
            // One book can only be the placeholder, which is replaced rather than kept.
            if (books.size() == 1) {
                this.books.clear();
                fragmentManager.beginTransaction().remove(fragments.get(0)).commitAllowingStateLoss();
                fragments.remove(0);

                AccountBook collectBook = createCollectBook();
                fragments.add(new AssetsCollectFragment(collectBook));
                fragments.add(createFragment(book));
                AccountBook managerBook = createManagerBook();
                books.addFirst(collectBook);
                books.add(book);
                books.addLast(managerBook);
                fragments.add(new BookManagerFragment(managerBook));
                notifyDataSetChanged();
                return 1;
            } else {
                result = fragments.size() - 1;
                // When the two lists differ in size, everything is reloaded from storage through
                // update, and result still holds the old manager index.
                if (fragments.size() != books.size()) {
                    List<AccountBook> allBooks = AccountBookOp.loadAllBook();
                    update(allBooks);
                } else {
                    books.add(result, book);
                    fragments.add(result, createFragment(book));
                    notifyDataSetChanged();
                    // Only the summary and manager pages get update(1007) here; the new page was
                    // just created.
                    for (BaseBookFragment fragment : fragments) {
                        if (fragment.getBook() != null && ("COLLECT".equals(fragment.getBook().getType())
                                || "MANAGER".equals(fragment.getBook().getType()))) {
                            fragment.update(1007);
                        }
                    }
                }
            }
            return result;
        }
    }

    /**
     * Removes a book and its page by uuid. With no real books left, the placeholder takes over.
     */
    public void delBook(AccountBook book) {
        synchronized (fragments) {
            for (AccountBook ac : books) {
                if (book.getUuid().equals(ac.getUuid())) {
                    books.remove(ac);
                    break;
                }
            }
            // For example, [collect, A, manager] minus A leaves size 2 and takes the else branch,
            // while [collect, A, B, manager] minus A leaves 3 and only A's page is removed.
            if (books.size() != 2) {
                for (BaseBookFragment fragment : fragments) {
                    if (fragment.getBook() != null && book.getUuid().equals(fragment.getBook().getUuid())) {
                        fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
                        fragments.remove(fragment);
                        break;
                    }
                }
                // Posts a delayed message to BookRefreshHandler 300 ms later, in addition to the
                // immediate notify.
                MainHandler.sendWhatDelayed(1223, 300L, new BookRefreshHandler(this));
                notifyDataSetChanged();
            } else {
                // 只有管理和资产统计则删除所有并显示新手引导
                for (BaseBookFragment fragment : fragments) {
                    fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
                books.clear();
                fragments.clear();
                showNullBook();
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Refreshes the page whose book has this uuid and, in the same pass, the summary and manager
     * pages.
     */
    public void updateBook(AccountBook book) {
        synchronized (fragments) {
            for (BaseBookFragment fragment : fragments) {
                if (fragment.getBook() != null) {
                    if (book.getUuid().equals(fragment.getBook().getUuid())) {
                        fragment.update(1007);
                    }
                    // 资产统计页和管理页显示状态更新
                    if ("COLLECT".equals(fragment.getBook().getType())
                            || "MANAGER".equals(fragment.getBook().getType())) {
                        fragment.update(1007);
                    }
                }
            }
        }
    }

    // 更新所有该分类下的账本和资产统计页
    public void refeshBooksByType(String type) {
        synchronized (fragments) {
            for (BaseBookFragment fragment : fragments) {
                if (fragment.getBook() != null) {
                    if (fragment.getBook() != null && type.equals(fragment.getBook().getType())) {
                        fragment.update(1007);
                    }
                    // 资产统计页显示状态更新
                    if (fragment.getBook() != null && "COLLECT".equals(fragment.getBook().getType())) {
                        fragment.update(1007);
                    }
                }
            }
        }
    }

    /**
     * Sends the flag to every page, placeholder included, without taking the lock.
     */
    public void changeAllBook(int flag) {
        for (BaseBookFragment fragment : fragments) {
            fragment.update(flag);
        }
    }

    /**
     * Swaps in an edited copy of a book: the entry with the same uuid is replaced at the same
     * index, the matching page gets the new object, and the manager page refreshes. A book whose
     * uuid StringUtil.isEmpty2 rejects is ignored.
     */
    public void changeBook(AccountBook book) {
        synchronized (fragments) {
            if (StringUtil.isEmpty2(book.getUuid())) return;
            for (int i = 0; i < books.size(); i++) {
                AccountBook ac = books.get(i);
                if (book.getUuid().equals(ac.getUuid())) {
                    books.remove(i);
                    books.add(i, book);
                    break;
                }
            }
            for (BaseBookFragment fragment : fragments) {
                if (fragment.getBook() != null) {
                    if (book.getUuid().equals(fragment.getBook().getUuid())) {
                        fragment.setCurBook(book);
                    }
                    if ("MANAGER".equals(fragment.getBook().getType())) {
                        fragment.update(1007);
                    }
                }
            }
        }
    }

    /**
     * Sends action 1025 to P2P pages only.
     */
    public void refreshP2PBooks() {
        for (BaseBookFragment fragment : fragments) {
            if (fragment.getBook() != null && "P2P".equals(fragment.getBook().getType())) {
                fragment.update(1025);
            }
        }
    }

    /**
     * Clamps an index past the end to the last book. For example, index 7 with 5 books returns the
     * book at index 4.
     */
    public AccountBook getBook(int index) {
        if (books.size() <= index) {
            index = books.size() - 1;
        }
        return books.get(index);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Records the count before the base class asks getItemPosition about each page.
     */
    @Override
    public void notifyDataSetChanged() {
        lastCount = getCount();
        super.notifyDataSetChanged();
    }

    public int indexOfBook(AccountBook book) {
        for (int i = 0; i < books.size(); i++) {
            AccountBook ac = books.get(i);
            if (book.getUuid().equals(ac.getUuid())) {
                return i;
            }
        }
        return books.size() - 1;
    }

    /**
     * Once a count above zero has been recorded, every page is reported as gone. The pager then
     * destroys and recreates all pages after each change instead of matching old positions.
     */
    @Override
    public int getItemPosition(Object object) {
        if (lastCount > 0) {

            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    /**
     * Relies on books and fragments staying index-aligned; position is not clamped here.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return books.get(position).getName();
    }

    /**
     * Synthetic summary book with only a type and a name. Pages that carry it are told apart by
     * the COLLECT type, just as the manager page is by MANAGER.
     */
    private AccountBook createCollectBook() {
        AccountBook collectBook = new AccountBook();
        collectBook.setType("COLLECT");
        collectBook.setName("资产统计");
        return collectBook;
    }

    private AccountBook createManagerBook() {
        AccountBook managerBook = new AccountBook();
        managerBook.setName("我的账本");
        managerBook.setType("MANAGER");
        return managerBook;
    }
}
