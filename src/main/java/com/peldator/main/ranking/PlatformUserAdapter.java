/*
 * Backs a list of platform users. Each row shows the avatar, the nickname, a profit rate that is
 * hidden when it is zero, and a horizontal strip of the user's other platforms built by
 * PlatformTagAdapter. setData appends to an internal list and refreshes the view. clear empties
 * that list without notifying, so the list only redraws on the next setData. Rows reuse a
 * ViewHolder stored in the view's tag to skip repeated findViewById calls.
 */
package com.peldator.main.ranking;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.http.pojo.ranking.PlatformUser;
import com.peldator.util.NumberFormatUtil;
import com.peldator.views.HorizontalListView;
import com.peldator.views.SimpleImageView;

import java.util.ArrayList;
import java.util.List;

public class PlatformUserAdapter extends BaseAdapter {

	/**
	 * The adapter owns this list, and setData copies elements into it with addAll, so later
	 * changes to the caller's list do not reach it.
	 */
	private List<PlatformUser> users = new ArrayList<PlatformUser>();
	private LayoutInflater inflater;
	private String platformName;
	private Context context;

	@Override
	public Object getItem(int position) {
		return getUser(position);
	}
	
	public PlatformUserAdapter(Context context,String platformName) {
		this.inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.platformName=platformName;
	}
	
	@Override
	public int getCount() {
		return users.size();
	}

	public PlatformUser getUser(final int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if(view==null){
			view=inflater.inflate(R.layout.platform_user_item, null);
			holder=new ViewHolder();
			holder.headView = (SimpleImageView) view.findViewById(R.id.user_head);
			holder.nameView = (TextView) view.findViewById(R.id.user_name);
			holder.profitRateView = (TextView) view.findViewById(R.id.user_profit_rate);
			holder.incomeLeftView = (TextView) view.findViewById(R.id.user_income_left);
			holder.platformList = (HorizontalListView) view.findViewById(R.id.user_platform_list);
			holder.platformList.setOnTouchListener(null);
			view.setTag(holder);
		}else{
			holder=(ViewHolder) view.getTag();
		}
		PlatformUser temp = getUser(position);
		// Passing a null Uri clears the image, so a recycled row does not keep the previous user's
		// avatar.
		if (temp.headUrl != null) {
			holder.headView.setImageURI(Uri.parse(temp.headUrl));
		} else {
			holder.headView.setImageURI((Uri) null);
		}
		// A rate of exactly 0 hides both the value and its label. Any other rate is a fraction
		// shown as a percent: 0.0856 is multiplied to 8.56, formatted, and given a % suffix.
		if (temp.profitRate == 0) {
			holder.incomeLeftView.setVisibility(View.GONE);
			holder.profitRateView.setVisibility(View.GONE);
		} else {
			holder.incomeLeftView.setVisibility(View.VISIBLE);
			holder.profitRateView.setVisibility(View.VISIBLE);
			holder.profitRateView.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(temp.profitRate * 100) + "%");
		}
		// Concatenating with "" shows the text "null" instead of throwing when the nickname is
		// missing.
		holder.nameView.setText(temp.nickname + "");
		// A new tag adapter is built on every bind. Its constructor reorders temp.otherPlatforms
		// in place so that platformName comes first.
		holder.platformList.setAdapter(new PlatformTagAdapter(context, platformName, temp.otherPlatforms));
		return view;
	}
	
	private class ViewHolder{
		public SimpleImageView headView;
		public TextView nameView;
		public TextView incomeLeftView;
		public TextView profitRateView;
		public HorizontalListView platformList;
	}

	/**
	 * Appends rather than replaces, so a caller that wants a fresh list must call clear first.
	 */
	public void setData(List<PlatformUser> users) {
		this.users.addAll(users);
		notifyDataSetChanged();
	}
	
	/**
	 * No notifyDataSetChanged here, so the list keeps drawing its old rows until the next setData.
	 */
	public void clear() {
		this.users.clear();
	}
}
