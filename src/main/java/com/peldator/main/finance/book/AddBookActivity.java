/*
 * Screen listing the book types a user can add: it binds a BookNavigator for closing, fills the
 * list from AddBookAdpter and sends taps to AddBookItemClickListener.
 */
package com.peldator.main.finance.book;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.binding.AddBookBinding;

public class AddBookActivity extends BaseActivity {

    private AddBookBinding binding;
    /**
     * Package-visible so AddBookItemClickListener can look up the tapped type by position.
     */
    AddBookAdpter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_book);
        BookNavigator vm = new BookNavigator(this);
        this.binding.setVm(vm);
        adapter = new AddBookAdpter(this);
        binding.addBookList.setAdapter(adapter);
        binding.addBookList.setOnItemClickListener(new AddBookItemClickListener(this));
    }
}
