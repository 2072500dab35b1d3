/*
 * Opens the photo viewer at a comment's single large image, passing every image URL the adapter
 * holds so swiping moves on to the other comments' pictures.
 */
package com.peldator.main.dyb;

import android.view.View;

import com.peldator.dialog.PhotoViewerDialog;

import java.util.ArrayList;

class SingleImageClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final String imageUrl;
    SingleImageClickListener(CommentAdapter adapter, String imageUrl) {
        this.adapter = adapter;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View view) {
        int i = 0;
        // A copy, so comments loaded while the viewer is open do not change the list it pages
        // through.
        ArrayList imageUrls = new ArrayList(this.adapter.imageUrls);
        // The start index is the first position whose URL matches; a duplicate opens at its first
        // copy and a miss opens at 0.
        for (int j = 0; j < imageUrls.size(); j++) {
            if (this.imageUrl.equals(imageUrls.get(j))) {
                i = j;
                break;
            }
        }
        PhotoViewerDialog photoViewer = new PhotoViewerDialog(imageUrls, i);
        // commitAllowingStateLoss adds the dialog even after state has been saved, where commit
        // would throw.
        this.adapter.activity.getSupportFragmentManager().beginTransaction().add(photoViewer, "PhotoViewerDialog").commitAllowingStateLoss();
    }
}
