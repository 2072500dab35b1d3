/*
 * Lists investment platforms for a picker, one row per InVestPlatfrom showing its logo and Chinese
 * name. Rows reuse inflated views through a holder stored in the view's tag, and setPlatfromList
 * swaps the whole list and redraws.
 */
package com.peldator.main.finance.p2p.analysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.database.entity.InVestPlatfrom;
import com.peldator.views.PlatformLogoView;

import java.util.ArrayList;
import java.util.List;

public class PickerPlatformAdpater extends BaseAdapter {

    /**
     * Never null: setPlatfromList substitutes an empty list for null.
     */
    List<InVestPlatfrom> platforms = new ArrayList<>();
    private LayoutInflater inflater;

    @Override
    public Object getItem(int position) {
        return getPlatform(position);
    }

    public PickerPlatformAdpater(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setPlatfromList(List<InVestPlatfrom> list) {
        if (list == null) {
            platforms = new ArrayList<>();
        } else {
            // Holds the caller's list itself rather than a copy.
            platforms = list;
        }
        notifyDataSetChanged();
    }

    public int getCount() {
        return platforms.size();
    }

    public InVestPlatfrom getPlatform(int position) {
        return platforms.get(position);
    }

    public long getItemId(int position) {
        // Every row reports id 0, so the ids cannot tell rows apart.
        return 0;
    }

    /**
     * Caches the row's child views in the row's tag so recycled rows skip findViewById.
     */
    private static class PlatformItemHolder {
        PlatformLogoView logoView;
        TextView nameView;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        PlatformItemHolder holder;
        if (convertView == null) {
            holder = new PlatformItemHolder();
            convertView = inflater.inflate(R.layout.platform_list_item, null);
            holder.logoView = (PlatformLogoView) convertView.findViewById(R.id.platform_list_item_logo);
            holder.nameView = (TextView) convertView.findViewById(R.id.platform_list_item_name);
            convertView.setTag(holder);
        } else {
            holder = (PlatformItemHolder) convertView.getTag();
        }
        InVestPlatfrom platform = getPlatform(position);
        // String.valueOf turns a null name into the text "null" rather than failing.
        holder.nameView.setText(String.valueOf(platform.getNameCn()));
        holder.logoView.setLogo(platform.getNameCn(),platform.getIconUrl(),position);
        return convertView;
    }

}
