/*
 * Toggles the selected flag of the tag at a fixed position in a PlatformTagAdapter and restyles
 * the clicked view to match. A selected tag is white and marked selected; an unselected tag is
 * gray and marked unselected.
 */
package com.peldator.main.finance.p2p;

import android.view.View;
import android.widget.TextView;

class TagAdapterSelectClickListener implements View.OnClickListener {
    final PlatformCommentActivity.PlatformTagAdapter holder;
    final int position;
    TagAdapterSelectClickListener(PlatformCommentActivity.PlatformTagAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // 取反,选中状态
        holder.getTagAt(position).isSelecet = !holder.getTagAt(position).isSelecet;
        // The clicked view must be a TextView, or this cast fails.
        TextView modelTv = (TextView) v;
        // 设置选中后的颜色
        if (holder.getTagAt(position).isSelecet) {
            modelTv.setTextColor(0xffffffff);
            modelTv.setSelected(true);
        } else {
            modelTv.setSelected(false);
            modelTv.setTextColor(0xff9b9b9b);
        }
    }
}
