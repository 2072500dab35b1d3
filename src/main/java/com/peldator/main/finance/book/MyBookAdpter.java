/*
 * Grid adapter for the user's books, built on BaseGridAdapter with an empty list and the value 3.
 * In edit mode it hides the trailing add entry and marks each cell editable. Each cell gets a new
 * BookViewModel bound to a recycled or new binding. savePositions writes the current list order
 * back to storage.
 */
package com.peldator.main.finance.book;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldator.R;
import com.peldator.binding.FinanceBookGridItemBinding;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.op.AccountBookOp;
import com.peldator.util.FinanceConstants;
import com.peldator.views.BaseGridAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyBookAdpter extends BaseGridAdapter {

    private boolean editMode;
    private Context context;
    private LayoutInflater inflater;

    public MyBookAdpter(Context context) {
        super(context, new ArrayList<Object>(), 3);
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void toggleEditMode() {
        editMode = !editMode;
        // Redraws every cell with the new editable flag and the changed count.
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        // Unlike toggleEditMode, this does not refresh the grid; the caller must do that.
        this.editMode = editMode;
    }

    /** In edit mode the trailing "add" entry is hidden. */
    @Override
    public int getCount() {
        // Relies on the add entry being last, as BookManagerFragment appends it.
        return editMode ? super.getCount() - 1 : super.getCount();
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void init(List<AccountBook> allbooks) {
        set(allbooks);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FinanceBookGridItemBinding binding = null;
        // A new cell stores its binding in the view tag; a recycled cell reads it back.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.finance_book_grid_item, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (FinanceBookGridItemBinding) convertView.getTag();
        }
        BookViewModel vm = new BookViewModel(context);
        vm.setEditable(editMode);
        AccountBook book = (AccountBook) getItem(position);
        vm.setBook(book);
        // A negative logo index, as on the add placeholder, shows the add icon.
        if (book.getLogoIndex() < 0) {
            vm.setIconRes(R.drawable.icon_jizhang_add);
        } else {
            vm.setIconRes(FinanceConstants.getBookIcon(book.getLogoIndex()));
        }
        vm.setName(book.getName());
        binding.setVm(vm);
        return convertView;
    }

    /** Stores the current order of the books; returns whether any position changed. */
    public boolean savePositions() {
        boolean changed = false;
        List<Object> books = getItems();
        for (int i = 0; i < books.size(); i++) {
            AccountBook book = (AccountBook) books.get(i);
            // Skips the add entry. For example, moving a book from index 2 to index 0 shifts the
            // two books before it, so all three no longer match their stored positions and each is
            // updated.
            if (!book.getType().equals("add") && i != book.getPosition()) {
                book.setPosition(i);
                AccountBookOp.updateBook(book);
                changed = true;
            }
        }
        // True only if at least one book was written.
        return changed;

    }

}
