/*
 * Holder for one banner page. createView builds a SimpleImageView that crops to fill, and UpdateUI
 * points it at the page's url. The view lives in a field, so UpdateUI must follow createView on
 * the same holder.
 */
package com.peldator.views;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.drawable.ScalingUtils;

/**
 * Banner page showing the image at its url, cropped to fill the page.
 */
public class BannerItemView implements Holder<String> {
    private SimpleImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new SimpleImageView(context);
        imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String url) {
        imageView.setImageURI(Uri.parse(url));
    }
}
