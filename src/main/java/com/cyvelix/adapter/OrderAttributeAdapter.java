/*
 * Shows name and value pairs, one per row, in a layout with two text views. Each row's views are
 * kept in a ViewHolder stored as the tag, so recycled rows skip the lookups and only get new text.
 */
package com.cyvelix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvelix.utils.ResourceHelper;
import com.cyvelix.model.NameValue;

import java.util.List;

public class OrderAttributeAdapter extends BaseAdapter {
    private List<NameValue> items;
    private Context context;
    private LayoutInflater inflater;

    public OrderAttributeAdapter(List<NameValue> items, Context context) {
        this.items = items;
        this.context = context;
        ResourceHelper.init(context);
        // The inflater is created once, after ResourceHelper gets the context, and is reused for
        // every new row rather than obtained per call.
        inflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getNameValue(position);
    }

    public NameValue getNameValue(int position) {
        return items.get(position);
    }

    /**
     * The position doubles as the item id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView= inflater.inflate(ResourceHelper.getLayoutId("user_field_item"),null,false);
            holder.nameView= (TextView) convertView.findViewById(ResourceHelper.getId("user_field_name"));
            holder.valueView= (TextView) convertView.findViewById(ResourceHelper.getId("user_field_value"));
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        NameValue item=getNameValue(position);
        // Both texts are set on every bind, so a recycled row never keeps the previous pair's
        // text.
        holder.nameView.setText(item.getName());
        holder.valueView.setText(item.getValue());
        return convertView;
    }

    private class ViewHolder{
        TextView nameView;
        TextView valueView;
    }
}
