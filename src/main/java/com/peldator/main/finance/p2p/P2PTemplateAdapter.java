/*
 * List adapter for saved project templates. Each row shows the platform logo, the template name
 * and a summary of yield, cycle and repayment mode, with a delete icon that only appears in delete
 * mode. TemplateDeleteListener shares the templates list: it removes entries, calls
 * deleteServerTemplate and refreshes, and the server reply goes to TemplateDeleteCallback. setData
 * replaces the list, add appends to it and toggleDeleteMode flips the flag, and each then calls
 * notifyDataSetChanged so the rows rebind.
 */
package com.peldator.main.finance.p2p;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.database.entity.P2PRecordTemplate;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.util.InvestCalcUtils;
import com.peldator.util.NumberFormatUtil;
import com.peldator.views.PlatformLogoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class P2PTemplateAdapter extends BaseAdapter {

    /**
     * Public and changed directly by TemplateDeleteListener; it stays null until setData or add
     * supplies a list.
     */
    public List<P2PRecordTemplate> templates;
    Context context;
    /**
     * When true, every row shows its delete icon. TemplateDeleteListener sets it back to false
     * once the list is empty.
     */
    boolean deleteMode = false;

    public P2PTemplateAdapter(Context context, List<P2PRecordTemplate> templates) {
        this.templates = templates;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view can bind before any data arrives.
        return templates == null ? 0 : templates.size();
    }

    public P2PRecordTemplate getTemplate(int position) {
        return templates.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getTemplate(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows cannot be told apart by id.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        TemplateViewHolder holder;
        // Rows are recycled. A view is inflated and its holder cached in the tag only when no view
        // is passed in; otherwise the cached holder is reused.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.template_list_item, null);
            holder = new TemplateViewHolder();
            holder.logo = (PlatformLogoView) view.findViewById(R.id.platform_list_item_logo);
            holder.name = (TextView) view.findViewById(R.id.template_name);
            holder.info = (TextView) view.findViewById(R.id.template_info);
            holder.deleteIcon = (ImageView) view.findViewById(R.id.delete_icon);
            view.setTag(holder);
        } else {
            holder = (TemplateViewHolder) view.getTag();
        }
        // Visibility is set on every bind because a recycled row may still carry the other state.
        if (deleteMode) {
            holder.deleteIcon.setVisibility(View.VISIBLE);
        } else {
            holder.deleteIcon.setVisibility(View.GONE);
        }
        final P2PRecordTemplate template = templates.get(position);
        holder.name.setText(template.getPname());
        String info = "";
        // Cycle type "d", "m" or "y" picks the day, month or year format string. Yield is a
        // fraction, so 0.085 × 100 gives 8.5 before formatting and the % sign. Any other cycle
        // type leaves the info text empty.
        if (template.getCycletype().equals("d")) {
            String yield = NumberFormatUtil.formatTwoDecimalsTrimmed(template.getYield() * 100) + "%";
            info = context.getString(R.string.cs_template_info_format_day, yield, template.getCycle(),
                    InvestCalcUtils.repayModeToName(context, template.getPm()));
        } else if (template.getCycletype().equals("m")) {
            String yield = NumberFormatUtil.formatTwoDecimalsTrimmed(template.getYield() * 100) + "%";
            info = context.getString(R.string.cs_template_info_format, yield, template.getCycle(),
                    InvestCalcUtils.repayModeToName(context, template.getPm()));
        } else if (template.getCycletype().equals("y")) {
            String yield = NumberFormatUtil.formatTwoDecimalsTrimmed(template.getYield() * 100) + "%";
            info = context.getString(R.string.cs_template_info_format_year, yield, template.getCycle(),
                    InvestCalcUtils.repayModeToName(context, template.getPm()));
        }
        holder.info.setText(info);
        holder.logo.setLogo(template.getPlatformname(), template.getIconurl(), position);
        // A new listener on each bind ties the icon to this position's template and replaces any
        // listener left by recycling.
        holder.deleteIcon.setOnClickListener(new TemplateDeleteListener(this, template));

        return view;
    }

    public void setData(List<P2PRecordTemplate> templates) {
        this.templates = templates;
        notifyDataSetChanged();
    }

    /**
     * 添加一条数据
     */
    public void add(P2PRecordTemplate record) {
        // Creates the list on demand so add works before any setData. A null record is ignored and
        // triggers no refresh.
        if (templates == null) {
            templates = new ArrayList<P2PRecordTemplate>();
        }
        if (record != null) {
            templates.add(record);
            notifyDataSetChanged();
        }
    }

    public void toggleDeleteMode() {
        deleteMode = !deleteMode;
        notifyDataSetChanged();
    }

    public boolean isDeleteMode() {
        return deleteMode;
    }

    /**
     * Asks the server to delete the template whose id is appended to the templates path. It does
     * not touch the local list, and its reply only leads to a toast in TemplateDeleteCallback.
     */
    public void deleteServerTemplate(String xId) {
        // method 3: DELETE
        ApiStringRequest request = new ApiStringRequest(3, "https://api.finance-app.example/rest/irecord/templates"
                + File.separator + xId, new TemplateDeleteCallback(this));
        VolleyHelper.postWithToken(request);
    }

    private class TemplateViewHolder {
        public PlatformLogoView logo;
        public TextView name;
        public TextView info;
        public ImageView deleteIcon;
    }

}
