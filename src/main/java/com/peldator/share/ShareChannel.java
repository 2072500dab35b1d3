/*
 * Holds a share channel's display name with a color resource id and an icon string resource id.
 * The one-argument constructor derives both ids from four known Chinese channel labels. The
 * three-argument constructor takes them as given.
 */
package com.peldator.share;

import com.peldator.R;

/**
 * 分享渠道信息
 */
public class ShareChannel {

    public String name;

    public int colorRes;

    public int iconRes;

    public ShareChannel() {
        super();
    }

    /**
     * A name outside the four labels leaves colorRes and iconRes at 0. A null name throws
     * NullPointerException from the string switch. WeChat and Moments share one color but use
     * different icons.
     */
    public ShareChannel(String name) {
        super();

        this.name = name;

        switch (name) {
            case "微信":
                this.colorRes = R.color.share_wechart_color;
                this.iconRes = R.string.icon_wechat;
                break;
            case "朋友圈":
                this.colorRes = R.color.share_wechart_color;
                this.iconRes = R.string.icon_wechatmoments;
                break;
            case "QQ空间":
                this.colorRes = R.color.share_qzone_color;
                this.iconRes = R.string.icon_qzone;
                break;
            case "QQ":
                this.colorRes = R.color.share_qq_color;
                this.iconRes = R.string.icon_qq;
                break;
            default:
                break;
        }
    }

    public ShareChannel(String name, int colorRes, int iconRes) {
        super();
        this.name = name;
        this.colorRes = colorRes;
        this.iconRes = iconRes;
    }
}
