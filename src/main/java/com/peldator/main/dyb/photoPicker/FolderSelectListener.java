/*
 * Handles a tap on a folder in the picker's folder list. It marks just that folder as selected and
 * copies its photos into the activity's photoList. It then decides whether the grid shows a camera
 * cell, rebinds the grid, updates the photo count and folder name, and closes the folder list. The
 * steps depend on this order: the count is read from photoList after the copy.
 */
package com.peldator.main.dyb.photoPicker;

import android.view.View;
import android.widget.AdapterView;

import com.peldator.R;

import java.util.Iterator;
import java.util.List;

class FolderSelectListener implements AdapterView.OnItemClickListener {
    final PhotoPickerActivity activity;
    final List folders;
    final FolderAdapter folderAdapter;

    FolderSelectListener(PhotoPickerActivity activity, List folders, FolderAdapter folderAdapter) {
        this.activity = activity;
        this.folders = folders;
        this.folderAdapter = folderAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every folder is cleared first, so after this tap exactly one folder, the tapped one, is
        // selected.
        for(Iterator localIterator = folders.iterator(); localIterator.hasNext();)
        {
            PhotoFolder photofolder = (PhotoFolder)localIterator.next();
            photofolder.setIsSelected(false);
        }

        PhotoFolder photofolder1 = (PhotoFolder)folders.get(position);
        photofolder1.setIsSelected(true);
        folderAdapter.notifyDataSetChanged();
        // Clears and refills the activity's existing list instead of replacing it, so anything
        // holding that list object sees the new photos.
        activity.photoList.clear();
        activity.photoList.addAll(photofolder1.getPhotoList());
        // Only the folder whose name equals this fixed string keeps the activity's camera
        // preference; every other folder hides the camera cell.
        if("\u6240\u6709\u56FE\u7247".equals(photofolder1.getName()))
            activity.photoAdapter.setIsShowCamera(activity.isShowCamera);
        else
            activity.photoAdapter.setIsShowCamera(false);
        // Setting the adapter again makes the grid rebuild from the refilled list and the new
        // camera setting.
        activity.gridView.setAdapter(activity.photoAdapter);
        // The count comes from photoList after the copy, e.g. a folder of 12 photos shows 12.
        activity.photoNumText.setText(PhotoPickerUtils.getFormattedString(activity.getApplicationContext(), R.string.photos_num, new Object[] {
            Integer.valueOf(activity.photoList.size())
        }));
        activity.folderNameText.setText(photofolder1.getName());
        activity.toggleFolderList();
    }
}
