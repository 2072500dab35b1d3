/*
 * Caches a list row and its child views so an adapter can reuse them. A row is inflated once with
 * this holder stored as its tag, and later get calls recover the holder from that tag. As a
 * result, each child id is looked up with findViewById at most once per row.
 */
package com.zaldarix.model;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder {

    private SparseArray<View> views;
    private int position;
    private View convertView;

    public ViewHolder(Context context, int layoutId, int position, ViewGroup parent) {
        this.position = position;
        views = new SparseArray<>();

        // With attachToRoot false, the row gets the parent's layout params but is not added to the
        // parent.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // setTag
        convertView.setTag(this);
    }

    /**
     * 获得ViewHolder
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, layoutId, position, parent);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Only position changes on reuse; layoutId is ignored, so every recycled row must use the
        // same layout.
        holder.position = position;
        return holder;
    }

    /**
     * 通过viewId获取控件
     * 
     * @param viewId
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }

}
