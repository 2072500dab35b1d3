/*
 * Renders a view to a bitmap and saves it as a JPEG in the cache. That file then becomes the share
 * image for the inherited channel panel, and the given listener receives the share result.
 */
package com.peldator.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import cn.sharesdk.framework.PlatformActionListener;

import com.peldator.util.BitmapUtil;
import com.peldator.util.FileUtils;

/**
 * 把一块界面画成图片后分享；enableCompose 后多一项"新浪微博"，分享结果交给监听者（如去发帖）
 */
public class ShareImageDialog extends ShareDialog {

    public ShareImageDialog(Activity activity) {
        super(activity, "分享");
    }

    public void setShareContent(View layout, PlatformActionListener listener) {
        // Width and height are held at 1 or more, because createBitmap rejects zero sizes, as for
        // a view not yet laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(layout.getWidth(), 1), Math.max(layout.getHeight(), 1), Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(bitmap));
        String path = FileUtils.getExternalCachePath() + "/share_layout.jpg";
        BitmapUtil.saveBitmap(bitmap, path);
        ShareContent content = new ShareContent();
        content.setImagePath(path);
        initShareParams(content);
        setPlatformActionListener(listener);
    }

    public void enableCompose() {
        // Must be called before the dialog is first shown, since the buttons are built in
        // onCreate.
        addChannel("新浪微博", "SinaWeibo");
    }
}
