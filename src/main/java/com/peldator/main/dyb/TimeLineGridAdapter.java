/*
 * TimeLineGridAdapter backs a grid of image thumbnails from a list of URL strings. init copies a
 * new list in and refreshes, and getView inflates or reuses a thumbnail cell and loads the URL
 * into it through the app image loader.
 */
package com.peldator.main.dyb;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.peldator.R;
import com.peldator.main.DybApplication;

import java.util.ArrayList;
import java.util.List;

public class TimeLineGridAdapter extends BaseAdapter {
    /**
     * The adapter's own copy of the URLs, so later changes to a caller's list do not affect it.
     */
    private List<String> items = new ArrayList<String>();
    private LayoutInflater inflater;
    private Context context;

    public TimeLineGridAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void init(List<String> objects) {
        // A null list is ignored and the current items stay as they are.
        if (objects != null) {
            items.clear();
            items.addAll(objects);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so an id refers to a different URL after each init.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = null;
        // Inflates a cell only when no recycled view is given; either way the image view is looked
        // up again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.thumb_grid_item, parent, false);
            imageView = (ImageView) convertView.findViewById(R.id.thumb_grid_item_image);
        } else {
            imageView = (ImageView) convertView.findViewById(R.id.thumb_grid_item_image);
        }
        String imageUrl = items.get(position);
        DybApplication.getImageLoader().displayImage(
                imageUrl, imageView);

        return convertView;
    }
}
