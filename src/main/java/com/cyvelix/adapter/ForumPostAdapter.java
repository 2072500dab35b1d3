/*
 * Shows forum posts as rows holding each post's title. Inflated rows are reused through a
 * ViewHolder kept as the view's tag.
 */
package com.cyvelix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvelix.utils.ResourceHelper;
import com.cyvelix.model.ForumPost;

import java.util.List;

public class ForumPostAdapter extends BaseAdapter {
    private List<ForumPost> items;
    private Context context;

    public ForumPostAdapter(List<ForumPost> items, Context context) {
        this.items = items;
        this.context = context;
        // Passes the context to ResourceHelper, through which getView looks up the layout and id
        // by name.
        ResourceHelper.init(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getForumPost(position);
    }

    public ForumPost getForumPost(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only new rows are inflated and have their title view looked up. A recycled row brings
        // back its ViewHolder from the tag, and only the title text is reset.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(ResourceHelper.getLayoutId("help_list_item"), null, false);
            holder.titleView = (TextView) convertView.findViewById(ResourceHelper.getId("help_list_item_title"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ForumPost item = getForumPost(position);
        holder.titleView.setText(item.getTitle());

        return convertView;
    }

    private class ViewHolder {
        TextView titleView;
    }

}
