package com.peldator.main.dyb;

import android.view.View;

import com.peldator.dialog.PhotoViewerDialog;

import java.util.ArrayList;

/**
 * Opens the photo viewer over all images in the adapter, starting at this image.
 */
class SingleImageClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final String imageUrl;
    SingleImageClickListener(CommentAdapter paramCommentAdapter, String paramString) {
        this.adapter = paramCommentAdapter;
        this.imageUrl = paramString;
    }

    @Override
    public void onClick(View paramView) {
        int i = 0;
        // Copying the list keeps the viewer's list fixed while new comments are added.
        ArrayList localArrayList = new ArrayList(this.adapter.imageUrls);
        // The first matching URL wins, so a URL shared by two comments always opens at the earlier
        // one. An unknown URL opens at index 0.
        for (int j = 0; j < localArrayList.size(); j++) {
            if (this.imageUrl.equals(localArrayList.get(j))) {
                i = j;
                break;
            }
        }
        PhotoViewerDialog localPhotoViewerDialog = new PhotoViewerDialog(localArrayList, i);
        // commitAllowingStateLoss avoids the exception a tap would raise after the activity saved
        // its state.
        this.adapter.activity.getSupportFragmentManager().beginTransaction().add(localPhotoViewerDialog, "PhotoViewerDialog").commitAllowingStateLoss();
    }
}
