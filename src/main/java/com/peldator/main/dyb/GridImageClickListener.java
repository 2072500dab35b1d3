/*
 * Opens the photo viewer at the tapped grid image, with every image URL the adapter holds so the
 * user can page across all comments' pictures.
 */
package com.peldator.main.dyb;

import android.view.View;

import com.peldator.dialog.PhotoViewerDialog;

import java.util.ArrayList;

class GridImageClickListener implements View.OnClickListener {
    final String imageUrl;
    final CommentAdapter adapter;
    GridImageClickListener(CommentAdapter adapter, String imageUrl) {
        this.adapter = adapter;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View view) {
        int i = 0;
        // Copied so that later loads that change the adapter's list leave the dialog's list as it
        // is.
        ArrayList imageUrls = new ArrayList(this.adapter.imageUrls);
        // The start index is the first matching URL. A duplicate URL opens at its first
        // occurrence, and a URL not found opens at index 0.
        for (int j = 0; j < imageUrls.size(); j++) {
            if (this.imageUrl.equals(imageUrls.get(j))) {
                i = j;
                break;
            }
        }
        PhotoViewerDialog photoViewer = new PhotoViewerDialog(imageUrls, i);
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state, where commit would throw.
        this.adapter.activity.getSupportFragmentManager().beginTransaction().add(photoViewer, "PhotoViewerDialog").commitAllowingStateLoss();
    }
}
