/*
 * On a long press on a platform group row, opens a BaseMenuDialog with a title from resources, the
 * adapter's menu items and the adapter as the listener, then records a tracking event.
 */
package com.peldator.main.finance.p2p;

import android.view.View;

import com.peldator.R;
import com.peldator.dialog.BaseMenuDialog;
import com.peldator.util.ZhugeTracker;

class GroupLongClickListener implements View.OnLongClickListener {
    final P2pBookExpandListAdapter adapter;
    final int groupPosition;

    GroupLongClickListener(P2pBookExpandListAdapter adapter, int groupPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
    }

    @Override
    public boolean onLongClick(View view) {
        // 弹出长按dialog
        BaseMenuDialog menuDialog = BaseMenuDialog.newInstance(
                adapter.context.getString(R.string.finance_platform_remote_title), adapter.menuItems, adapter);
        // The platform at this position is attached to the dialog. The adapter's onItemChosen
        // accepts only an InVestPlatfromLocalSort as its object and ignores anything else.
        menuDialog.setObj(adapter.data.platformsById.get(groupPosition));
        menuDialog.show(adapter.fragmentManager, "menuDialog");
        ZhugeTracker.track("在投平台－列表长按");
        // The long press is reported as consumed.
        return true;
    }
}
