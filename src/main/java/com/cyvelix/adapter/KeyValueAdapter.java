/*
 * Shows KeyValue items in the same single-title row layout used for forum posts. Each row displays
 * the item's value and never its key. Rows are reused through a ViewHolder kept as the view's tag.
 */
package com.cyvelix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvelix.utils.ResourceHelper;
import com.cyvelix.model.KeyValue;

import java.util.List;

public class KeyValueAdapter extends BaseAdapter{
    private List<KeyValue> items;
    private Context context;

    @Override
    public Object getItem(int position) {
        return getKeyValue(position);
    }

    public KeyValueAdapter(List<KeyValue> items, Context context) {
        this.items = items;
        this.context = context;
        // Passes the context to ResourceHelper before getView looks up the layout and id by name.
        ResourceHelper.init(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public KeyValue getKeyValue(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows are inflated and tagged with their holder; recycled rows take the holder back
        // from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(ResourceHelper.getLayoutId("help_list_item"),null,false);
            holder.titleView=(TextView)convertView.findViewById(ResourceHelper.getId("help_list_item_title"));
            convertView.setTag(holder);
        } else {
            holder= (ViewHolder) convertView.getTag();
        }
        KeyValue item = getKeyValue(position);
        // Only the value is shown; the key stays available to callers through getKeyValue.
        holder.titleView.setText(item.getValue());

        return convertView;
    }

    private class ViewHolder{
        TextView titleView;
    }

}
