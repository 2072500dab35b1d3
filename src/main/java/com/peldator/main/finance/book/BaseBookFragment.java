/*
 * Base for fragments that show one account book. The book is kept both in a field and in the
 * arguments bundle; onCreate reloads the field from the bundle when a book is there. Subclasses
 * react to numeric update codes.
 */
package com.peldator.main.finance.book;

import android.os.Bundle;

import com.peldator.database.entity.AccountBook;
import com.peldator.main.base.BaseFragment;

public abstract class BaseBookFragment extends BaseFragment {

    public AccountBook book;

    public BaseBookFragment(AccountBook book) {
        Bundle args = new Bundle();
        args.putSerializable("AccountBook", book);
        this.setArguments(args);
        this.book = book;
    }

    public BaseBookFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the field as it is when there are no arguments or no stored book.
        if (getArguments() != null && getArguments().getSerializable("AccountBook") != null) {
            this.book = (AccountBook) getArguments().getSerializable("AccountBook");
        }
    }

    public AccountBook getBook() {
        return book;
    }

    public void setCurBook(AccountBook book) {
        // Writing the arguments as well means a re-created fragment gets the new book; this throws
        // if the fragment has no arguments.
        getArguments().putSerializable("AccountBook", book);
        this.book = book;
    }

    public abstract void update(int message);

}
