/*
 * Mutable settings for the feedback details screen: title and attribute text sizes, colors,
 * visibility and content, plus the title bar background. The title size starts at
 * UiDefaults.defaultTitleTextSize, while the attribute size starts at the smaller
 * UiDefaults.defaultTextSize. Both colors start at UiDefaults.defaultTextColor and both flags at
 * true. Accessors store and return values unchanged, with no validation.
 */
package com.zaldarix.config;

import java.io.Serializable;

/**
 * 配置留言详情界面的UI
 */
public class FeedBackDetailsUiConfig implements Serializable {
    /**
     * Kept at 1L so older serialized copies still load; any field missing from such a copy comes
     * back as 0, false or null rather than the UiDefaults value.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 标题字体大小
     */
    private int tvTitleTextSize = UiDefaults.defaultTitleTextSize;

    /**
     * 属性文本字体大小
     */
    private int tvAttrTextSize = UiDefaults.defaultTextSize;

    /**
     * 标题字体颜色
     */
    private int tvTitleTextColor = UiDefaults.defaultTextColor;

    /**
     * 属性文本字体颜色
     */
    private int tvAttrTextColor = UiDefaults.defaultTextColor;

    /**
     * 标题是否显示
     */
    private boolean tvTitleVisible = true;

    /**
     * 属性是否显示
     */
    private boolean tvAttrVisible = true;

    /**
     * 标题
     */
    private String tvTitleContent;

    /**
     * 属性文本
     */
    private String tvAttrContent;

    /**
     * The only field here without a doc comment; it starts at
     * UiDefaults.defaultTitleBarBackground, the same default that the other screen configs use.
     */
    private int titleBarBackground = UiDefaults.defaultTitleBarBackground;

    public int getTvTitleTextSize() {
        return tvTitleTextSize;
    }

    public void setTvTitleTextSize(int tvTitleTextSize) {
        this.tvTitleTextSize = tvTitleTextSize;
    }

    public int getTvAttrTextSize() {
        return tvAttrTextSize;
    }

    public void setTvAttrTextSize(int tvAttrTextSize) {
        this.tvAttrTextSize = tvAttrTextSize;
    }

    public int getTvTitleTextColor() {
        return tvTitleTextColor;
    }

    public void setTvTitleTextColor(int tvTitleTextColor) {
        this.tvTitleTextColor = tvTitleTextColor;
    }

    public int getTvAttrTextColor() {
        return tvAttrTextColor;
    }

    public void setTvAttrTextColor(int tvAttrTextColor) {
        this.tvAttrTextColor = tvAttrTextColor;
    }

    public boolean getTvTitleVisible() {
        return tvTitleVisible;
    }

    public void setTvTitleVisible(boolean tvTitleVisible) {
        this.tvTitleVisible = tvTitleVisible;
    }

    public boolean getTvAttrVisible() {
        return tvAttrVisible;
    }

    public void setTvAttrVisible(boolean tvAttrVisible) {
        this.tvAttrVisible = tvAttrVisible;
    }

    /**
     * Both content strings stay null until set, so a reader gets null rather than an empty string
     * by default.
     */
    public String getTvTitleContent() {
        return tvTitleContent;
    }

    public void setTvTitleContent(String tvTitleContent) {
        this.tvTitleContent = tvTitleContent;
    }

    public String getTvAttrContent() {
        return tvAttrContent;
    }

    public void setTvAttrContent(String tvAttrContent) {
        this.tvAttrContent = tvAttrContent;
    }

    public int getTitleBarBackground() {
        return titleBarBackground;
    }

    public void setTitleBarBackground(int titleBarBackground) {
        this.titleBarBackground = titleBarBackground;
    }
}
