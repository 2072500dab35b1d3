/*
 * Toggles one photo's selection in the grid. The photo path is read from the image view's tag.
 * Deselecting hides the mask and clears the checkmark. Selecting is refused with a toast once the
 * adapter's maxNum is reached. Otherwise the path is added and the mask and checkmark are shown.
 */
package com.peldator.main.dyb.photoPicker;

import android.view.View;
import android.widget.Toast;

import com.peldator.R;

class ImageCheckClickListener implements View.OnClickListener {
    final PhotoAdapter adapter;

    ImageCheckClickListener(PhotoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Each cell's image view must carry its photo path as its tag; the path is the key in
        // selectedPhotos.
        String path = v.findViewById(R.id.imageview_photo).getTag().toString();
        if(adapter.selectedPhotos.contains(path)){
            v.findViewById(R.id.mask).setVisibility(View.GONE);
            v.findViewById(R.id.checkmark).setSelected(false);
            adapter.selectedPhotos.remove(path);
        }else{
            // With maxNum 9 and 9 paths already selected, a tenth tap only shows the toast and
            // returns, so no listener is notified.
            if(adapter.selectedPhotos.size() >= adapter.maxNum){
                Toast.makeText(adapter.context,
                        R.string.msg_maxi_capacity, Toast.LENGTH_SHORT).show();
                return;
            }
            adapter.selectedPhotos.add(path);
            v.findViewById(R.id.mask).setVisibility(View.VISIBLE);
            v.findViewById(R.id.checkmark).setSelected(true);
        }
        // Reached only after an actual add or remove, so onSelectChanged fires once per real
        // change.
        if(adapter.selectChangedListener != null) {
            adapter.selectChangedListener.onSelectChanged();
        }

    }
}
