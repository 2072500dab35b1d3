/*
 * List adapter for investment stages. It holds its own copy of the stage list, which init
 * replaces. Each row is built with data binding around an InvestStageViewModel stored in the row
 * view's tag, and recycled rows reuse that view model. The long-click listener set on every row
 * reads the same tag.
 */
package com.peldator.main.finance.p2p;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peldator.R;
import com.peldator.binding.InvestStageItemBinding;
import com.peldator.database.entity.InVestPrjStage;

import java.util.ArrayList;
import java.util.List;

public class InvestStageAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<InVestPrjStage> stages = new ArrayList<InVestPrjStage>();

    Activity activity;

    public InvestStageAdapter(Activity activity) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    /**
     * Copies recs into the adapter's own list, so later changes to the caller's list don't show
     * until init runs again.
     */
    public void init(List<InVestPrjStage> recs) {
        stages.clear();
        stages.addAll(recs);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return stages.size();
    }

    public InVestPrjStage getStage(int position) {
        return stages.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getStage(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InvestStageViewModel viewModel = null;
        // A recycled row already carries its view model in the tag; only new rows inflate the
        // layout and create one.
        if (convertView == null) {
            InvestStageItemBinding binding = DataBindingUtil.inflate(inflater,
                    R.layout.invest_stage_item, parent, false);
            viewModel = new InvestStageViewModel(activity);
            binding.setViewModel(viewModel);
            convertView = binding.getRoot();
            convertView.setTag(viewModel);
        } else {
            viewModel = (InvestStageViewModel) convertView.getTag();
        }

        viewModel.setStage(getStage(position));

        // A new listener is set on each bind. StageLongClickListener takes the view model from the
        // tag set above.
        convertView.setOnLongClickListener(new StageLongClickListener(this));
        return convertView;
    }

}
