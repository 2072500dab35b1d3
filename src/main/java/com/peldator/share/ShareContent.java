/*
 * Plain holder for a share's title, text, link URL, remote image URL and local image path.
 * InviteShareDialog.initShareParams copies all five into ShareSDK share params. doShare uses the
 * remote image URL in preference to the local path.
 */
package com.peldator.share;

/**
 * 分享内容
 */
public class ShareContent {

    /**
     * 标题
     */
    private String title;

    /**
     * 文本
     */
    private String text;

    /**
     * 分享内容的需要跳转的链接
     */
    private String url;

    /**
     * 分享图片的链接
     */
    private String imageUrl;

    /**
     * 分享的本地图片路径
     */
    private String imagePath;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
