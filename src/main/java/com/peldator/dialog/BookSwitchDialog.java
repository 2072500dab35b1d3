/*
 * Shows a full-width drop-down grid for picking an account book. The constructor stores the
 * current book id and a new-book type in the arguments, and onCreate reads them back into fields.
 * When a current id is present, the grid lists every stored book from AccountBookOp.loadAllBook
 * and highlights the one whose uuid matches it. Otherwise it lists six unsaved template books, one
 * per type, and highlights the one whose type equals newBookType. Taps go to
 * BookSwitchItemClickListener, which is given this fragment, and every dismissal calls
 * listener.onDismissed.
 */
package com.peldator.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.op.AccountBookOp;

import java.util.ArrayList;
import java.util.List;

public class BookSwitchDialog extends DialogFragment {
	private int x, y;
	BookListAdapter adapter;
	BookSwitchListener listener;
	/**
	 * Read from the arguments in onCreate; null when the constructor received null.
	 */
	private String newBookType;
	private String curBookId;

	public BookSwitchDialog() {
		setStyle(android.support.v4.app.DialogFragment.STYLE_NORMAL, R.style.BaseDialogTheme);
	}

	public BookSwitchDialog(BookSwitchListener listener, String curBookId, String newBookType) {
		this.listener = listener;
		setStyle(android.support.v4.app.DialogFragment.STYLE_NORMAL, R.style.BaseDialogTheme);
		Bundle args = new Bundle();
		// Only non-null values are stored, so a missing key reads back as null and selects the
		// template branch in onCreateView.
		if (curBookId != null) {
			args.putString("CurBookId", curBookId);
		}
		if (newBookType != null) {
			args.putString("NewBookType", newBookType);
		}
		setArguments(args);
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public interface BookSwitchListener {
		void onDismissed();

		void onClick(AccountBook book);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fields are filled from the arguments, not from the constructor's parameters, so they
		// are restored when the fragment is recreated.
		curBookId = getArguments().getString("CurBookId");
		newBookType = getArguments().getString("NewBookType");
	}

	@Override
	public void onStart() {
		super.onStart();
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
		// Full screen width; unlike the menu dialogs, y is used without any extra offset.
		params.width = metrics.widthPixels;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.y = y;
		getDialog().getWindow().setAttributes(params);
		getDialog().getWindow().setGravity(Gravity.TOP);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (listener != null) {
			listener.onDismissed();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.dialog_book_switch, container);
		GridView gridview = (GridView) v.findViewById(R.id.book_switch_gridview);
		List<AccountBook> list;
		// A non-null current id means stored books are shown; null means type templates are
		// offered.
		if (curBookId != null) {
			list = AccountBookOp.loadAllBook();
		} else {
			// no current book: offer one template book per type
			list = new ArrayList<>();
			// Only type and name are set here, and each name comes from AccountBookOp for that
			// type code.
			AccountBook p2p = new AccountBook();
			p2p.setType("P2P");
			p2p.setName(AccountBookOp.getBookNameByType(p2p.getType()));

			AccountBook curr = new AccountBook();
			curr.setType("CUR");
			curr.setName(AccountBookOp.getBookNameByType(curr.getType()));

			AccountBook bb = new AccountBook();
			bb.setType("BB");
			bb.setName(AccountBookOp.getBookNameByType(bb.getType()));

			AccountBook bank = new AccountBook();
			bank.setType("BAK");
			bank.setName(AccountBookOp.getBookNameByType(bank.getType()));

			AccountBook fund = new AccountBook();
			fund.setType("FUN");
			fund.setName(AccountBookOp.getBookNameByType(fund.getType()));

			AccountBook custom = new AccountBook();
			custom.setType("GEL");
			custom.setName(AccountBookOp.getBookNameByType(custom.getType()));

			// Insertion order is the grid order: P2P, CUR, BB, BAK, FUN, GEL.
			list.add(p2p);
			list.add(curr);
			list.add(bb);
			list.add(bank);
			list.add(fund);
			list.add(custom);
		}
		adapter = new BookListAdapter(list);
		gridview.setAdapter(adapter);
		gridview.setOnItemClickListener(new BookSwitchItemClickListener(this));
		return v;
	}

	/**
	 * Cached in each cell's tag so that recycled cells skip findViewById.
	 */
	private static class BookViewHolder {
		private TextView iconView;
		private TextView nameView;
	}

	class BookListAdapter extends BaseAdapter {
		private List<AccountBook> books = new ArrayList<>();
		private LayoutInflater inflater;

		@Override
		public Object getItem(int position) {
			return getBook(position);
		}

		public BookListAdapter(List<AccountBook> books) {
			this.books = books;
			// getContext comes from the enclosing fragment, which is attached when onCreateView
			// builds this adapter.
			inflater = LayoutInflater.from(getContext());
		}

		@Override
		public int getCount() {
			return books.size();
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		public AccountBook getBook(int position) {
			return books.get(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v;
			BookViewHolder viewHolder;
			if (convertView == null) {
				v = inflater.inflate(R.layout.accout_book_switch_item, parent, false);
				viewHolder = new BookViewHolder();
				viewHolder.iconView = (TextView) v.findViewById(R.id.accout_book_iconfont);
				viewHolder.nameView = (TextView) v.findViewById(R.id.accout_book_name);
				v.setTag(viewHolder);
			} else {
				v = convertView;
				viewHolder = (BookViewHolder) v.getTag();
			}
			AccountBook book = getBook(position);
			// The six type codes match those given to the template books; each one selects an icon
			// string resource for the icon text view.
			switch (book.getType()) {
			case "P2P":
				viewHolder.iconView.setText(R.string.icon_p2p);
				break;
			case "CUR":
				viewHolder.iconView.setText(R.string.icon_current);
				break;
			case "BAK":
				viewHolder.iconView.setText(R.string.icon_bank);
				break;
			case "BB":
				viewHolder.iconView.setText(R.string.icon_baobao);
				break;
			case "FUN":
				viewHolder.iconView.setText(R.string.icon_fund);
				break;
			case "GEL":
				viewHolder.iconView.setText(R.string.icon_book_custom);
				break;
			}
			viewHolder.nameView.setText(book.getName());
			// Both branches set both colours, so a recycled cell loses an earlier highlight; for
			// example, in template mode with newBookType "BB" only the third cell gets the
			// highlight colour, and the rest become opaque white (0xFFFFFFFF).
			if (curBookId != null) {
				if (curBookId.equals(book.getUuid())) {
					viewHolder.nameView.setTextColor(0xFF4FA1EB);
					viewHolder.iconView.setTextColor(0xFF4FA1EB);
				} else {
					viewHolder.nameView.setTextColor(0xFFFFFFFF);
					viewHolder.iconView.setTextColor(0xFFFFFFFF);
				}
			} else if (newBookType != null) {
				if (newBookType.equals(book.getType())) {
					viewHolder.nameView.setTextColor(0xFF4FA1EB);
					viewHolder.iconView.setTextColor(0xFF4FA1EB);
				} else {
					viewHolder.nameView.setTextColor(0xFFFFFFFF);
					viewHolder.iconView.setTextColor(0xFFFFFFFF);
				}
			}

			return v;
		}
	}
}
