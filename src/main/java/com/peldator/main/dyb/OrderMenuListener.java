/*
 * Receives BBSPlateMenuDialog events for a BBSPlateActivity. A dismissed menu resets the title's
 * right drawable, and a picked plate goes to updatePlate.
 */
package com.peldator.main.dyb;

import com.peldator.R;
import com.peldator.dialog.BBSPlateMenuDialog;
import com.peldator.http.pojo.bbs.Plate;

/**
 * The plate menu of the title: a chosen plate replaces the shown one, and the title arrow turns
 * back up when the menu closes.
 */
class OrderMenuListener implements BBSPlateMenuDialog.PlateMenuListener {
    final BBSPlateActivity activity;

    OrderMenuListener(BBSPlateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuDismissed() {
        // The left, top and bottom drawables are cleared; only the right slot receives the icon.
        activity.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                activity.getResources().getDrawable(R.drawable.icon_bbs_title_asc), null);
    }

    @Override
    public void onClick(Plate plate) {
        activity.updatePlate(plate);
    }
}
