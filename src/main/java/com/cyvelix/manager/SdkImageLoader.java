/*
 * Sets up the shared Universal Image Loader once, with default display options and disk cache
 * limits.
 */
package com.cyvelix.manager;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.cyvelix.utils.ResourceHelper;

/**
 * 图片加载器的初始化类
 * 
 */
public class SdkImageLoader {

    /**
     * 图片加载器的初始化,传入上下文
     * 
     * @param ctx
     *            上下文
     */
    public static void initialize(Context ctx) {
        // ResourceHelper must be initialised first, because the getDrawableId lookups below depend
        // on it.
        ResourceHelper.init(ctx);
        // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, halving bitmap memory but
        // dropping alpha.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(ResourceHelper.getDrawableId("image_loading"))
                .showImageOnFail(ResourceHelper.getDrawableId("image_loading_failed"))
                .showImageForEmptyUri(ResourceHelper.getDrawableId("image_loading")).cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        // Disk cache is capped at 10 * 1024 * 1024 = 10,485,760 bytes and 30 files.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(ctx)
                .defaultDisplayImageOptions(options).diskCacheSize(10 * 1024 * 1024).diskCacheFileCount(30).build();
        ImageLoader.getInstance().init(config);
    }
}
