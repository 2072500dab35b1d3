/*
 * RecyclerView adapter that shows followed users, one row each with avatar, nickname and profit
 * rate as a percentage. The list grows only through setData, which appends, and is emptied through
 * clearData; both redraw the whole list. A click listener must be set before rows are bound,
 * because a row bound while none is set gets no click handler. Each handler keeps the row position
 * from bind time.
 */
package com.peldator.main.bbs;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.http.pojo.bbs.UserFollowInfo;
import com.peldator.util.NumberFormatUtil;
import com.peldator.views.SimpleImageView;

import java.util.ArrayList;
import java.util.List;

public class BBSFollowAdapter extends RecyclerView.Adapter<BBSFollowAdapter.FollowViewHolder> {
    private Activity activity;
    /**
     * Package-visible so FollowItemClickListener can read the item at a clicked position.
     */
    List<UserFollowInfo> items;

    public BBSFollowAdapter(Activity activity) {
        this.activity = activity;
        items = new ArrayList<>();
    }

    @Override
    public FollowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        FollowViewHolder holder = new FollowViewHolder(inflater.inflate(R.layout.item_bbs_my_attention, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final FollowViewHolder holder, final int position) {
        holder.headerView.setImageURI(items.get(position).headp);
        holder.nameView.setText(items.get(position).nickname);
        // profitRate is a fraction scaled by 100 before formatting, e.g. 0.25 becomes 25.0, and a
        // percent sign is appended.
        holder.yieldView.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(items.get(position).profitRate * 100.0) + "%");
        // The position captured here is fixed for this handler, so a click reports whatever item
        // is at that index when it fires.
        if (listener != null) {
            holder.itemView.setOnClickListener(new FollowItemClickListener(this, holder, position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class FollowViewHolder extends RecyclerView.ViewHolder {
        SimpleImageView headerView;
        TextView nameView;
        TextView yieldView;

        public FollowViewHolder(View itemView) {
            super(itemView);
            headerView = (SimpleImageView) itemView.findViewById(R.id.siv_item_bbs_header_view);
            nameView = (TextView) itemView.findViewById(R.id.tv_item_bbs_username);
            yieldView = (TextView) itemView.findViewById(R.id.tv_itme_bbs_annualyield);
        }

    }

    public void setData(List<UserFollowInfo> list) {
        // Appends rather than replaces; call clearData first to show a fresh list.
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void clearData() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Null until setOnItemClickLitener is called; FollowItemClickListener reads it directly.
     */
    OnItemClickListener listener;

    public void setOnItemClickLitener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, UserFollowInfo userFollowInfo);
    }
}
