/*
 * Shows the image at a URL in an ImageView through the shared ImageLoader instance.
 */
package com.peldator.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 网络图片加载
 */
public class ImageLoadUtil {

	public static void display(String url, ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView);
	}
}
