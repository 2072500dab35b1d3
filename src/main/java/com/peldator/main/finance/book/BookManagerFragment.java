/*
 * Book management screen with two grids: the user's books, sorted by AccountBookComparator and
 * followed by an add placeholder, and the type codes not yet used by any book. The view is
 * inflated once and kept in rootView. onViewCreated then attaches click, drag and long-click
 * listeners that work on bookAdapter and binding. Update code 1007 rebuilds both grids.
 */
package com.peldator.main.finance.book;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldator.R;
import com.peldator.binding.FinanceBookManagerBinding;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.op.AccountBookOp;
import com.peldator.util.AccountBookComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BookManagerFragment extends BaseBookFragment {
	private static final String TAG = "BookManagerFragment";
	private View rootView;
	MyBookAdpter bookAdapter;
	private OtherBookAdapter otherBookAdapter;
	FinanceBookManagerBinding binding;
	private BookManagerViewModel viewModel;

	public BookManagerFragment() {
	}

	public BookManagerFragment(AccountBook book) {
		super(book);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Later calls return the cached view, so the adapters and their state persist.
		if (rootView == null) {
			binding = DataBindingUtil.inflate(inflater, R.layout.finance_book_manager, container, false);
			bookAdapter = new MyBookAdpter(getContext());
			viewModel = new BookManagerViewModel(bookAdapter, getActivity());
			binding.setVm(viewModel);
			rootView = binding.getRoot();
			binding.bookGridView.setAdapter(bookAdapter);

			otherBookAdapter = new OtherBookAdapter(getActivity());
			binding.otherBookGridView.setAdapter(otherBookAdapter);

			reloadBooks();
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// binding must already be set by onCreateView, which runs before this.
		binding.bookGridView.setOnItemClickListener(new BookItemClickListener(this));
		binding.bookGridView.setOnDragListener(new BookDragListener(this));
		binding.bookGridView.setOnItemLongClickListener(new BookItemLongClickListener(this));
	}

	private void reloadBooks() {
		if (bookAdapter != null) {
			// Edit mode is left before reloading, because in edit mode the count hides the last
			// item, where the new placeholder goes.
			if (bookAdapter.isEditMode()) {
				viewModel.toggleEditMode();
			}
			List<AccountBook> allbooks = AccountBookOp.loadAllBook();
			Collections.sort(allbooks, new AccountBookComparator());
			// Placeholder cell: type add and logo index -1, which MyBookAdpter draws with the add
			// icon and savePositions skips.
			AccountBook item = new AccountBook();
			item.setType("add");
			item.setName("添加账本");
			item.setLogoIndex(-1);
			// An empty result is replaced by a new list before the placeholder is added.
			if (allbooks.isEmpty()) {
				allbooks = new ArrayList<AccountBook>();
			}
			allbooks.add(item);
			bookAdapter.init(allbooks);
			List<String> types = new ArrayList<String>();
			types.add("BAK");
			types.add("FUN");
			types.add("P2P");
			types.add("CUR");
			types.add("BB");
			types.add("GEL");
			// Removes each type that is present. For example, with one BB and one FUN book, BAK,
			// P2P, CUR and GEL remain. The placeholder's type add is not in the list, so it
			// removes nothing.
			for (AccountBook book : allbooks) {
				types.remove(book.getType());
			}
			// The second grid is shown only while at least one type is still unused.
			viewModel.setShowOtherBook(!types.isEmpty());
			otherBookAdapter.init(types);
		}
	}

	@Override
	public void update(int message) {
		if (viewModel != null) {
			// Other codes are ignored, and nothing runs before the view has been built.
			if (message == 1007) {
				reloadBooks();
			}
		}
	}

	@Override
	public String getTitle() {
		return "账簿管理";
	}

}
