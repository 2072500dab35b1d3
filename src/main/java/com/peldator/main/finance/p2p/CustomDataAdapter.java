/*
 * List adapter that shows one row per entry key. Each row is bound to a StageItemViewModel, which
 * turns the key and a shared map of amounts into a title, icon and figures. updateData replaces
 * both the keys and the amounts and then refreshes the list. getView reuses rows by keeping each
 * row's view model in the view's tag.
 */
package com.peldator.main.finance.p2p;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peldator.R;
import com.peldator.binding.FragmentP2pCustomDataItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomDataAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private String projectId;
    /**
     * Entry keys in display order; the position given to getView and getEntry indexes this list.
     */
    private List<String> items = new ArrayList<>();
    private Map<String, Double> prices = new HashMap<>();

    public CustomDataAdapter(Context context, String projectId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.projectId = projectId;
    }

    public String getEntry(int pos) {
        return items.get(pos);
    }

    public void updateData(List<String> newData, HashMap<String, Double> prices) {
        if (newData == null) {
            newData = new ArrayList<>();
        }

        this.items.clear();
        this.items.addAll(newData);
        this.prices.clear();
        // Unlike newData, prices gets no null fallback, so callers must pass a map.
        this.prices.putAll(prices);

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return getEntry(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        StageItemViewModel viewModel;

        if (view == null) {
            FragmentP2pCustomDataItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_p2p_custom_data_item, viewGroup, false);
            viewModel = new StageItemViewModel(context, projectId);
            binding.setViewModel(viewModel);
            view = binding.getRoot();
            // The view model is kept in the tag so a recycled row is rebound with new data instead
            // of being inflated again.
            view.setTag(viewModel);
        } else {
            viewModel = (StageItemViewModel) view.getTag();
        }

        viewModel.bind(getEntry(i), prices);

        return view;
    }
}
