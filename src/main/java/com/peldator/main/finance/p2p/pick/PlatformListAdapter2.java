/*
 * Backs a search-result list whose rows mix four item types: investment platforms, current
 * projects, BaoBao projects and banks. setSearchResult replaces the whole backing list and shows
 * or hides a separate empty-state TextView. getView recycles row views through a holder and reads
 * the name and logo fields according to each item's runtime type. The adapter does not call
 * notifyDataSetChanged itself, so callers refresh the list after setting results.
 */
package com.peldator.main.finance.p2p.pick;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.database.entity.InVestPlatfrom;
import com.peldator.http.pojo.baobao.BaoBaoProject;
import com.peldator.http.pojo.baobao.CurrentProject;
import com.peldator.http.pojo.finance.BankBean;
import com.peldator.views.PlatformLogoView;

import java.util.ArrayList;
import java.util.List;

public class PlatformListAdapter2 extends BaseAdapter {
    private static final String TAG = "PlatformListAdapter";
    private Context context;
    private TextView emptyView;
    /**
     * Typed as Object so one list can carry any of the entity types that getView checks.
     */
    private List<Object> items = new ArrayList();
    private LayoutInflater inflater;

    private static class PlatformViewHolder {
        PlatformLogoView logo;
        TextView nameView;

        private PlatformViewHolder() {
        }
    }

    public PlatformListAdapter2(Context context, TextView textView) {
        this.context = context;
        this.emptyView = textView;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    public void setSearchResult(List list) {
        this.items.clear();
        this.items.addAll(list);
        // 0 is View.VISIBLE and 8 is View.GONE: an empty list shows the empty view, and a
        // non-empty one removes it from the layout.
        if (list.size() == 0) {
            this.emptyView.setVisibility(0);
        } else {
            this.emptyView.setVisibility(8);
        }
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change whenever the list is replaced.
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PlatformViewHolder platformViewHolder;
        // A fresh row caches its two child views in a holder stored as its tag; a recycled row
        // gets them back from the tag without calling findViewById.
        if (view == null) {
            platformViewHolder = new PlatformViewHolder();
            view = this.inflater.inflate(R.layout.platform_list_item, null);
            platformViewHolder.logo = (PlatformLogoView) view.findViewById(R.id.platform_list_item_logo);
            platformViewHolder.nameView = (TextView) view.findViewById(R.id.platform_list_item_name);
            view.setTag(platformViewHolder);
        } else {
            platformViewHolder = (PlatformViewHolder) view.getTag();
        }
        Object obj = this.items.get(i);
        // An item of a type not matched below leaves the reused row showing its previous text and
        // logo.
        if (obj instanceof InVestPlatfrom) {
            InVestPlatfrom inVestPlatfrom = (InVestPlatfrom) obj;
            // A null name shows as an empty label, while setLogo receives the raw name, null
            // included, together with the row position.
            platformViewHolder.nameView.setText(inVestPlatfrom.nameCn == null ? "" : inVestPlatfrom.nameCn);
            platformViewHolder.logo.setLogo(inVestPlatfrom.nameCn, inVestPlatfrom.iconUrl, i);
        } else if (obj instanceof CurrentProject) {
            CurrentProject currentProject = (CurrentProject) obj;
            platformViewHolder.nameView.setText(currentProject.getName() == null ? "" : currentProject.getName());
            platformViewHolder.logo.setLogo(currentProject.getName(), currentProject.getLogoUrl(), i);
        } else if (obj instanceof BaoBaoProject) {
            BaoBaoProject baoBaoProject = (BaoBaoProject) obj;
            platformViewHolder.nameView.setText(baoBaoProject.getName() == null ? "" : baoBaoProject.getName());
            platformViewHolder.logo.setLogo(baoBaoProject.getName(), baoBaoProject.getLogoUrl(), i);
        } else if (obj instanceof BankBean) {
            BankBean bankBean = (BankBean) obj;
            platformViewHolder.nameView.setText(bankBean.name == null ? "" : bankBean.name);
            platformViewHolder.logo.setLogo(bankBean.name, bankBean.logoUrl, i);
        }
        return view;
    }
}
