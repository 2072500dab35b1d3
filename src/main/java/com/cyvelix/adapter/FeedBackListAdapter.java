/*
 * Lists feedback tickets with date, title and status, and marks each row whose update the user has
 * not seen. The marker state lives in a database reached through KF5SDKtoHelper. Binding a row
 * reads the ticket's ReadStatus by id, compares its stored update time with the item's, and
 * inserts or rewrites the record as needed. The helper is opened in the constructor, so it is open
 * before the first getView.
 */
package com.cyvelix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvelix.db.KF5SDKtoHelper;
import com.cyvelix.utils.ResourceHelper;
import com.cyvelix.model.FeedBackItem;
import com.cyvelix.model.ReadStatus;

import java.util.List;

public class FeedBackListAdapter extends BaseAdapter {

    private List<FeedBackItem> items;
    private Context context;
    private KF5SDKtoHelper dbHelper;

    public FeedBackListAdapter(List<FeedBackItem> items, Context context, KF5SDKtoHelper dbHelper) {
        this.items = items;
        this.context = context;
        this.dbHelper=dbHelper;
        dbHelper.open();
        ResourceHelper.init(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getFeedBackItem(position);
    }

    public FeedBackItem getFeedBackItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return  position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder=new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(ResourceHelper.getLayoutId("look_feed_back_listview_item"),null,false);

            holder.dateView= (TextView) convertView.findViewById(ResourceHelper.getId("look_feed_back_listitem_date"));
            holder.titleView= (TextView) convertView.findViewById(ResourceHelper.getId("look_feed_back_listitem_title"));
            holder.statusView= (TextView) convertView.findViewById(ResourceHelper.getId("look_feed_back_listitem_statu"));
            holder.updateView= (ImageView) convertView.findViewById(ResourceHelper.getId("look_feed_back_listitem_update"));
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        FeedBackItem item=getFeedBackItem(position);
        //数据库中的记录
        ReadStatus newStaut=dbHelper.getDataByID(item.getId());
        // There are three cases. With no record, one is inserted as unread and the marker shows.
        // With a record holding a different update time, it is rewritten as unread and the marker
        // shows. With a matching time, the marker shows only while the stored flag is unread.
        if (newStaut!=null){
            //有新的更新
            if (!TextUtils.equals(newStaut.getUpdateTime(),item.getUpdateTime())){
                //更新数据库中的已读标志
                ReadStatus readStatus=new ReadStatus();
                // Suppose the stored time is t1 and the item's time is t2. The record becomes t2
                // and unread, and the next bind, now with equal times, reads that flag.
                // TextUtils.equals treats two nulls as equal.
                readStatus.setId(item.getId());
                readStatus.setUpdateTime(item.getUpdateTime());
                readStatus.setRead(false);
                dbHelper.updateDataByID(readStatus);
                holder.updateView.setVisibility(View.VISIBLE);

            }else{
                if (newStaut.getRead()){
                    //没有新的更新
                    holder.updateView.setVisibility(View.INVISIBLE);
                }else{
                    //有新的更新
                    holder.updateView.setVisibility(View.VISIBLE);
                }

            }

        }else{
            //数据库中没有记录
            ReadStatus readStatus=new ReadStatus();
            readStatus.setId(item.getId());
            readStatus.setUpdateTime(item.getUpdateTime());
            readStatus.setRead(false);
            // The write happens during binding, so a row scrolled into view for the first time
            // inserts its record then.
            dbHelper.insertData(readStatus);
            holder.updateView.setVisibility(View.VISIBLE);

        }
        // Text is set on every bind because the holder may belong to a recycled row.
        holder.dateView.setText(item.getCreateAt());
        holder.titleView.setText(item.getTitle());
        holder.statusView.setText(item.getStatus());


        return convertView;
    }

    private class ViewHolder {
        TextView titleView;
        TextView dateView;
        TextView statusView;
        ImageView updateView;
    }
}
