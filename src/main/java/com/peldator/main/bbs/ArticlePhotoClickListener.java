/*
 * Click listener for the post editor's picture grid. The cell just past the last image opens the
 * photo picker, and any other cell opens the photo viewer at that image.
 */
package com.peldator.main.bbs;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peldator.main.dyb.PhotoDetailActivity;
import com.peldator.main.dyb.photoPicker.PhotoPickerActivity;

import java.util.ArrayList;

/**
 * 编辑文章的的图片
 */
class ArticlePhotoClickListener implements AdapterView.OnItemClickListener {
    final BBSArticleActivity activity;

    ArticlePhotoClickListener(BBSArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cell whose position equals the image count is the one after the last image. With 2
        // images, position 2 opens the picker and positions 0 and 1 open the viewer.
        if (position == this.activity.viewModel.getPictureAdapter().getImageCount()) {
            Intent intent = new Intent(this.activity, PhotoPickerActivity.class);
            intent.putExtra("is_show_camera", true);
            intent.putExtra("select_mode", 1);
            intent.putExtra("max_num", 3);
            // Hands the picker the current raw paths in a fresh ArrayList, together with the
            // camera flag, mode 1 and a cap of 3.
            intent.putStringArrayListExtra("select_list", new ArrayList<String>(this.activity.viewModel.getPictureAdapter().getRawPaths()));
            this.activity.startActivityForResult(intent, 100);
        } else {
            Intent intent = new Intent(this.activity, PhotoDetailActivity.class);
            intent.putStringArrayListExtra("imgs", this.activity.viewModel.getPictureAdapter().getPaths());
            intent.putExtra("position", position);
            intent.putExtra("activity", "PublishPostAcitiy");
            // Request codes 100 and 200 let the picker's result and the viewer's result arrive
            // under different codes.
            this.activity.startActivityForResult(intent, 200);
        }
    }
}
