/*
 * Full-screen image viewer. It reads a "url" extra, wraps the ImageView in a PhotoViewAttacher for
 * zooming, and loads the image with Universal Image Loader. ImageLoadListener drives the progress
 * bar and the error toasts, and PhotoTapFinishListener closes the screen on a tap.
 */
package com.zaldarix.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import uk.co.senab.photoview.PhotoViewAttacher;
import com.cyvelix.utils.ResourceHelper;

/**
 * 图片浏览Activity
 */
public class ImageBrowerActivity extends FragmentActivity {
    private String imageUrl;
    private ImageView imageView;
    PhotoViewAttacher photoView;
    ProgressBar progressBar;
    /**
     * Self reference that the listeners use as a Context for toasts.
     */
    Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉标题栏
        activity = this;
        // ResourceHelper must be initialised with this activity before it is used to look up the
        // layout and view ids below.
        ResourceHelper.init(activity);
        this.setContentView(ResourceHelper.getLayoutId("activity_image_brower"));
        imageUrl = getIntent().getStringExtra("url");
        imageView = (ImageView) findViewById(ResourceHelper.getViewId("image"));
        progressBar = (ProgressBar) findViewById(ResourceHelper.getViewId("loading"));
        photoView = new PhotoViewAttacher(imageView);
        photoView.setOnPhotoTapListener(new PhotoTapFinishListener(this));
        String uri = imageUrl.startsWith("http") ? imageUrl : "file://" + imageUrl;
        ImageLoader.getInstance().displayImage(uri, imageView, new ImageLoadListener(this));
    }

}
