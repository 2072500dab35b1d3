/*
 * Drag-list adapter for panel items, each paired with a Long id that serves as its stable item id.
 * Each row shows the item's label plus a check or an add icon text, depending on whether the item
 * is selected. Tapping a row flips the selected flag on the PanelItem itself, so whoever holds
 * those items sees the choice. The icon view is hidden while its item is unselected, and its id is
 * also passed to the base holder.
 */
package com.peldator.main.finance;

import android.content.Context;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.util.FinanceConstants;
import com.peldator.views.draglist.DragListAdapter;

import java.util.List;

public class CustomBelowAdapter extends DragListAdapter<Pair<Long, FinanceConstants.PanelItem>, CustomBelowAdapter.CustomBelowViewHolder> {

    /**
     * Stable ids mean each pair's first value must be unique across the list, because RecyclerView
     * uses getItemId to track rows through moves.
     */
    public CustomBelowAdapter(boolean dragOnLongPress, List<Pair<Long, FinanceConstants.PanelItem>> itemList) {
        super(dragOnLongPress);
        setItemList(itemList);
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // Returns the pair's Long key. Unboxing throws if that key is null.
        return getItemList().get(position).first;
    }

    @Override
    public CustomBelowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.custom_below_item, parent, false);
        CustomBelowViewHolder holder = new CustomBelowViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(CustomBelowViewHolder holder, int position) {
        // The base bind runs first; then the row text and icon are set from the item.
        super.onBindViewHolder(holder, position);
        holder.setData(getItemList().get(position).second);
    }

    public class CustomBelowViewHolder extends DragListAdapter<Pair<Long, FinanceConstants.PanelItem>, CustomBelowViewHolder>.DragListViewHolder {
        private FinanceConstants.PanelItem item;
        public View iconView;
        public TextView nameView;
        public TextView checkView;
        private Context context;

        public CustomBelowViewHolder(View itemView) {
            // The icon view id goes to the base holder as well as being looked up here.
            super(itemView, R.id.custom_below_data_item_icon);
            iconView = itemView.findViewById(R.id.custom_below_data_item_icon);
            nameView = ((TextView) itemView.findViewById(R.id.item_name));
            checkView = ((TextView) itemView.findViewById(R.id.custom_below_data_item_check));
            context = itemView.getContext();
        }

        /**
         * A selected item shows the check icon text and a visible icon; an unselected one shows
         * the add icon text and a gone icon. The null check on context skips only the text.
         */
        public void setData(FinanceConstants.PanelItem item) {
            this.item = item;
            nameView.setText(item.label);
            if(item.selected) {
                if(null != context) {
                    checkView.setText(context.getResources().getString(R.string.icon_chook));
                }
                iconView.setVisibility(View.VISIBLE);
            } else {
                if(null != context) {
                    checkView.setText(context.getResources().getString(R.string.icon_add));
                }
                iconView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onItemClicked(View view) {
            // Mutates the shared PanelItem and redraws this row directly, without notifying the
            // adapter.
            item.selected = !item.selected;
            if(item.selected) {
                if(null != context) {
                    checkView.setText(context.getResources().getString(R.string.icon_chook));
                }
                iconView.setVisibility(View.VISIBLE);
            } else {
                if(null != context) {
                    checkView.setText(context.getResources().getString(R.string.icon_add));
                }
                iconView.setVisibility(View.GONE);
            }
        }

        @Override
        public boolean onItemLongClicked(View view) {
            // Consumes long clicks and takes no other action.
            return true;
        }
    }
}
