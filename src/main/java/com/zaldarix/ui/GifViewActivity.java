/*
 * Activity that shows a GIF from the file path given in the "path" intent extra. It decodes only
 * the image bounds, sizes the GifView to those pixel dimensions, and then hands the view the path
 * to play.
 */
package com.zaldarix.ui;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.ViewGroup;

import com.zaldarix.chat.R;
import com.zaldarix.view.GifView;

/**
 * 显示GIF图
 */
public class GifViewActivity extends Activity {

    private GifView gifView;
    private String moviePath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif_view);

        gifView = (GifView) findViewById(R.id.gif_view);
        moviePath = getIntent().getStringExtra("path");
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills outWidth and outHeight without allocating
        // pixel memory.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(moviePath, options);
        ViewGroup.LayoutParams lp = gifView.getLayoutParams();
        //获取image的实际width和height
        lp.width = options.outWidth;
        lp.height = options.outHeight;
        gifView.setLayoutParams(lp);
        gifView.setMoviePath(moviePath);

    }

}
