/*
 * Maps the plate type chosen in the adapter to a default Plate through Plate.getDefault and asks
 * the fragment to open it; the tapped view is not used.
 */
package com.peldator.main.dyb;

import android.view.View;

import com.peldator.http.pojo.bbs.Plate;
import com.peldator.main.bbs.PlateAdapter;

class PlateSelectListener implements PlateAdapter.OnItemClickListener {
    final BBSFragment fragment;

    PlateSelectListener(BBSFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, String plateType) {
        Plate plate = Plate.getDefault(plateType);
        this.fragment.openPlate(plate);
    }
}
