/*
 * RecyclerView adapter listing users as FollowItemViewModel rows, each inflated from one
 * data-binding layout. setData appends a page of UserFollowInfo to the existing rows, and
 * clearItems empties them; both then refresh the whole list. FollowListResponseCallback clears the
 * rows before applying page 0, so the first page replaces the old list.
 */
package com.peldator.main.bbs;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.peldator.R;
import com.peldator.http.pojo.bbs.UserFollowInfo;

import java.util.ArrayList;
import java.util.List;

public class FansAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private List<FollowItemViewModel> items;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createFansViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((FansViewHolder) holder, position);
    }

    public FansAdapter(Activity activity) {
        super();
        this.activity = activity;
        this.items = new ArrayList<>();
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter.
     */
    class FansViewHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;

        public FansViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ViewDataBinding getBinding() {
            return this.binding;
        }
    }

    public FansViewHolder createFansViewHolder(ViewGroup parent, int viewType) {
        // Uses the parent only for layout params and does not attach the view, because
        // RecyclerView attaches it itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.activity), R.layout.item_fans, parent, false);
        return new FansViewHolder(binding);
    }

    public void bindItem(FansViewHolder holder, int position) {
        // Each bind sets the row's view model as binding variable 250.
        holder.getBinding().setVariable(250, this.items.get(position));
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Appends rather than replaces: with 20 rows present, a second page of 20 gives 40.
     */
    public void setData(List<UserFollowInfo> datas) {
        for (UserFollowInfo data : datas) {
            this.items.add(new FollowItemViewModel(activity, data));
        }
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.items.clear();
        // Refreshes the whole list so the removed rows disappear.
        notifyDataSetChanged();
    }
}
