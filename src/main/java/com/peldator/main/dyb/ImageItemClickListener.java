/*
 * Click handler for the reply image grid. The cell just past the last image opens the photo
 * picker, and any other cell opens a full-size viewer over all current images. Both screens are
 * started for a result, with request codes 100 and 200.
 */
package com.peldator.main.dyb;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peldator.main.dyb.photoPicker.PhotoPickerActivity;

import java.util.ArrayList;

class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final TimeLineActivity activity;

    ImageItemClickListener(TimeLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With 2 images, positions 0 and 1 are images and position 2 is the add cell.
        if (position == activity.imageAdapter.getImageCount()) {
            //添加图片
            Intent intent = new Intent(activity, PhotoPickerActivity.class);
            intent.putExtra("is_show_camera", true);// 拍照
            intent.putExtra("select_mode", 1);
            intent.putExtra("max_num", 3);// 最大选择图片数目
            // The current raw paths go in as the picker's existing selection, alongside its limit
            // of 3.
            intent.putStringArrayListExtra("select_list", new ArrayList<String>(activity.imageAdapter.getRawPaths()));
            activity.startActivityForResult(intent, 100);
        } else {
            //查看大图
            Intent intent = new Intent(activity, PhotoDetailActivity.class);
            intent.putStringArrayListExtra("imgs", activity.imageAdapter.getPaths());//所有图片集合
            // The clicked position is the viewer's starting image in the same list.
            intent.putExtra("position", position);//当前图片
            intent.putExtra("activity", "PublishPostAcitiy");
            activity.startActivityForResult(intent, 200);
        }
    }
}
