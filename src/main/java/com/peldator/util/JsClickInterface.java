/*
 * JavaScript bridge that opens tapped page images in a photo viewer. Page script calls clean, then
 * addImage for each image, and calls openImage on a tap. openImage finds the tapped source in the
 * collected list and shows the viewer at that position.
 */
package com.peldator.util;

import android.support.v4.app.FragmentManager;
import android.webkit.JavascriptInterface;

import com.peldator.dialog.PhotoViewerDialog;

import java.util.ArrayList;

/**
 * js和原生的交互类
 * 
 */
public class JsClickInterface {

    private FragmentManager fragmentManager;

    /**
     * Filled only by page script through clean and addImage.
     */
    private ArrayList<String> imgs = new ArrayList<String>();

    public JsClickInterface(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @JavascriptInterface
    public void clean() {
        imgs.clear();
    }

    @JavascriptInterface
    public void addImage(String src) {
        imgs.add(src);
    }

    /**
     * 点击图片，将图片显示出来
     * 
     * @param src
     */
    @JavascriptInterface
    public void openImage(String src) {
        // A null or empty src is ignored.
        if (src != null && !src.isEmpty()) {
            int currentIndex = -1;
            for (int i = 0; i < imgs.size(); i++) {
                if (imgs.get(i).equals(src)) {
                    currentIndex = i;
                    break;
                }
            }

            PhotoViewerDialog photoViewerDialog;
            // When src was never added, the viewer gets a one-element list at index 0. Otherwise
            // it gets the whole list at the first match. For example, a src equal to the third
            // added image opens at index 2.
            if (currentIndex == -1) {
                ArrayList<String> imgs = new ArrayList<String>();
                imgs.add(src);
                photoViewerDialog = new PhotoViewerDialog(imgs, 0);
            } else {
                photoViewerDialog = new PhotoViewerDialog(imgs, currentIndex);
            }
            photoViewerDialog.setBackgroundColor(0xe4000000);
            // commitAllowingStateLoss commits even after the host has saved its state, instead of
            // throwing IllegalStateException.
            fragmentManager.beginTransaction().add(photoViewerDialog, "PhotoViewerDialog")
                    .commitAllowingStateLoss();
        }
    }
}
