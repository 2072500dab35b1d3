/*
 * List adapter over a fixed list of six book types, each with an icon, title, subtitle and short
 * type code; the code is what AddBookItemClickListener passes on to create a book.
 */
package com.peldator.main.finance.book;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peldator.R;
import com.peldator.binding.AddBookItemBinding;

import java.util.ArrayList;
import java.util.List;

public class AddBookAdpter extends BaseAdapter{

	private Context context;
	private LayoutInflater inflater;
	private List<BookTypeItem> items;

	public AddBookAdpter(Context context){
		items = new ArrayList<BookTypeItem>();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
        // Insertion order is display order. The six codes P2P, CUR, BB, BAK, FUN and GEL are the
        // same ones BookManagerFragment lists when it works out which types are not yet added.
        items.add(new BookTypeItem(R.drawable.icon_book_13, "P2P账本", "p2p定期产品，支持多种还款方式", "P2P"));
        items.add(new BookTypeItem(R.drawable.icon_book_7, "P2P活期账本", "每日收益一清二楚", "CUR"));
        items.add(new BookTypeItem(R.drawable.icon_book_14, "宝宝类账本", "余额宝、理财通等基金类", "BB"));
		items.add(new BookTypeItem(R.drawable.icon_book_12, "银行理财账本", "每日收益一清二楚", "BAK"));
		items.add(new BookTypeItem(R.drawable.icon_book_11, "基金账本", "及时掌握持仓涨幅", "FUN"));
        items.add(new BookTypeItem(R.drawable.icon_book_15, "自定义账本", "现金、房产、国债等资产记账", "GEL"));
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * Throws for a position outside 0 to 5, since it indexes the list directly.
	 */
	public BookTypeItem getItemAt(int position){
		return items.get(position);
	}
	
	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so only the position identifies an item.
		return 0;
	}

	@Override
	public View getView(int position, View converView, ViewGroup parent) {
	    // Inflates a new binding on every call; converView is not reused.
	    AddBookItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.add_book_item, parent, false);
	    binding.setVm(getItemAt(position));
	    return binding.getRoot();
	}

}
