/*
 * Turns a list of platform names into tag views for a horizontal list. The constructor moves the
 * current platform to the front of the caller's own list, and getView then styles position 0 as
 * selected and every other position in grey. Because the reordering happens in place, any other
 * holder of that list object sees the new order too.
 */
package com.peldator.main.ranking;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldator.R;

import java.util.List;

public class PlatformTagAdapter extends BaseAdapter {
	private List<String> platforms;
	private LayoutInflater inflater;
	private Context context;
	
	@Override
	public Object getItem(int position) {
		return getPlatform(position);
	}
	
	public PlatformTagAdapter(Context context, String platformName,
			List<String> platforms) {
		// Stores a reference to the caller's list, not a copy, so the remove and insert below
		// change that list itself.
		this.platforms = platforms;
		// the current platform always comes first
		this.platforms.remove(platformName);
		// If the name was absent, remove changes nothing and this insert lengthens the list: [A,B]
		// with C becomes [C,A,B], while [A,B] with B becomes [B,A]. Building a new adapter again
		// on the same list keeps the order stable, because the name is removed before it is
		// reinserted.
		this.platforms.add(0, platformName);
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
	}

	@Override
	public int getCount() {
		return platforms.size();
	}

	public String getPlatform(final int position) {
		return platforms.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return (long) position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		TextView nameView;
		if (view == null) {
			// With no parent passed, the item's root layout params come from the list that hosts
			// it, not from the XML.
			view = inflater.inflate(R.layout.user_invest_platform_item, null);
			nameView = (TextView) view.findViewById(R.id.user_invest_platform_name);
		} else {
			nameView = (TextView) view.findViewById(R.id.user_invest_platform_name);
		}
		// Position 0 is the current platform after the constructor's reordering. Both branches set
		// size, colour and background, because a recycled view keeps whatever style its previous
		// position left.
		if (position == 0) {
			nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			nameView.setTextColor(0xFF59ADF4);
			nameView.setBackgroundResource(R.drawable.bg_user_invest_platform_select);
		} else {
			nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			nameView.setTextColor(0xFF9B9B9B);
			nameView.setBackgroundResource(R.drawable.bg_user_invest_platform);
		}
		nameView.setText(getPlatform(position));
		return view;
	}
}
