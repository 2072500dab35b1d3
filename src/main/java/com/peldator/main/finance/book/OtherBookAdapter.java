/*
 * List adapter over a list of book type codes, with each row bound to its own
 * OtherBookItemViewModel. A new row inflates other_book_item, creates the view model and stores it
 * as the view's tag. A recycled row reuses that tag and only resets its type, so its name and icon
 * follow the new position without a new binding.
 */
package com.peldator.main.finance.book;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peldator.R;
import com.peldator.binding.OtherBookItemBinding;

import java.util.ArrayList;
import java.util.List;

public class OtherBookAdapter extends BaseAdapter {
    private List<String> items = new ArrayList<>();
    private Activity activity;

    @Override
    public Object getItem(int position) {
        return getType(position);
    }

    public OtherBookAdapter(Activity activity) {
        this.activity = activity;
    }


    /**
     * Takes the given list itself rather than a copy, then redraws; the field starts as an empty
     * list, so getCount is zero until init runs.
     */
    public void init(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public String getType(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            OtherBookItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                    R.layout.other_book_item, parent, false);
            OtherBookItemViewModel vm = new OtherBookItemViewModel(activity,
                    getType(position));
            binding.setViewModle(vm);
            convertView = binding.getRoot();
            convertView.setTag(vm);
        } else {
            ((OtherBookItemViewModel) convertView.getTag()).setType(getType(position));
        }
        return convertView;
    }

}
