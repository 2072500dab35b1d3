/*
 * Edit screen for one account book received as an intent extra. It closes at once if the extra is
 * missing. Otherwise it binds AccountBookEditViewModel with a title, back icon and save label,
 * shows the grid of default backgrounds with the book's logo index preselected, and fills in the
 * current name.
 */
package com.peldator.main.finance.book;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.binding.ActivityEditBookBinding;
import com.peldator.database.entity.AccountBook;
import com.peldator.main.finance.DefaultBgGridAdpter;

public class EditBookActivity extends BaseActivity {
    
    private AccountBook book;
    DefaultBgGridAdpter adapter;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        book = (AccountBook) getIntent().getSerializableExtra("AccountBook");
        if (book == null) {
            // The return after finish keeps the code below from using a null book.
            finish();
            return;
        }
        ActivityEditBookBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_book);
        AccountBookEditViewModel vm = new AccountBookEditViewModel(this, book);
        vm.setTitle("编辑账本");
        vm.setLetfIcon(R.drawable.icon_back);
        vm.setRightText("保存");
        binding.setVm(vm);
        adapter = new DefaultBgGridAdpter(this);
        vm.setAdpter(adapter);
        // Preselects the grid cell whose index equals the book's stored logo index.
        adapter.setSelect(book.getLogoIndex());
        binding.bookGridView.setAdapter(adapter);
        binding.bookGridView.setOnItemClickListener(new EditBookItemClickListener(this));
        vm.setBookName(book.getName());
    }

}
