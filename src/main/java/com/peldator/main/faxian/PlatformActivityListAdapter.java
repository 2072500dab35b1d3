/*
 * List adapter for platform activity rows, each showing an image loaded from the bean's imageUrl
 * and its title. Rows are appended through addPlatformActivityList and removed by clear. getView
 * reuses recycled row views through a holder stored as the view's tag.
 */
package com.peldator.main.faxian;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.http.pojo.platform.PlatformActivityBean;
import com.peldator.views.SimpleImageView;

import java.util.ArrayList;
import java.util.List;

public class PlatformActivityListAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    /**
     * Every count and row lookup reads this list, so callers that change it directly must call
     * notifyDataSetChanged themselves.
     */
    public List<PlatformActivityBean> items = new ArrayList<PlatformActivityBean>();

    @Override
    public Object getItem(int position) {
        return getBean(position);
    }

    public PlatformActivityListAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public PlatformActivityBean getBean(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ActivityItemViewHolder holder;
        // A null convertView means no recycled row is available, so a row is inflated and its
        // views are cached in a holder; otherwise the tagged holder is reused and no lookups run.
        if (convertView == null) {
            holder = new ActivityItemViewHolder();
            convertView = inflater.inflate(R.layout.platform_activity_item, null);
            holder.image =(SimpleImageView) convertView.findViewById(R.id.platform_activity_image);
            holder.title = (TextView) convertView.findViewById(R.id.activity_title);
            convertView.setTag(holder);
        } else {
            holder = (ActivityItemViewHolder) convertView.getTag();
        }
        PlatformActivityBean bean = items.get(position);
        if(bean.imageUrl != null)
        holder.image.setImageURI(Uri.parse(bean.imageUrl));
        holder.title.setText(bean.title);
        return convertView;
    }

    public void addPlatformActivityList(List<PlatformActivityBean> list) {
        // A null list is ignored and leaves the rows unchanged; otherwise the entries are appended
        // after the existing rows.
        if (list == null) {
            return;
        }
        for (PlatformActivityBean bean : list) {
            items.add(bean);
        }
        this.notifyDataSetChanged();
    }
    
    private static class ActivityItemViewHolder {
        public SimpleImageView image;

        public TextView title;
    }

    /**
     * Unlike the add method, clear does not notify the list. PlatfromActivityFragment calls it
     * just before addPlatformActivityList, whose notify covers both changes.
     */
    public void clear() {
        this.items.clear();
    }

}
