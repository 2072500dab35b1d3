/*
 * Mutable settings for the attribute item screen, covering only the title: its content, size,
 * color and visibility, plus the title bar background. Size and color start from UiDefaults,
 * visibility from true and content from null. Accessors store values as given.
 */
package com.zaldarix.config;

import java.io.Serializable;

/**
 * 配置属性项界面的UI
 */
public class OrderAttributeUiConfig implements Serializable {
    /**
     * Fixed at 1L; a serialized copy that lacks a field restores it as 0, false or null.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 标题文本
     */
    private String tvTitleContent;

    /**
     * 标题文本字体大小
     */
    private int tvTitleTextSize = UiDefaults.defaultTitleTextSize;

    /**
     * 标题文本颜色
     */
    private int tvTitleTextColor = UiDefaults.defaultTextColor;

    /**
     * 标题文本是否显示
     */
    private boolean tvTitleVisible = true;

    /**
     * TitleBar 的背景颜色
     */
    private int titleBarBackground = UiDefaults.defaultTitleBarBackground;

    /**
     * Returns null until setTvTitleContent is called, since the field has no initializer.
     */
    public String getTvTitleContent() {
        return tvTitleContent;
    }

    public void setTvTitleContent(String tvTitleContent) {
        this.tvTitleContent = tvTitleContent;
    }

    public int getTitleBarBackground() {
        return titleBarBackground;
    }

    public void setTitleBarBackground(int titleBarBackground) {
        this.titleBarBackground = titleBarBackground;
    }

    public int getTvTitleTextSize() {
        return tvTitleTextSize;
    }

    public void setTvTitleTextSize(int tvTitleTextSize) {
        this.tvTitleTextSize = tvTitleTextSize;
    }

    public int getTvTitleTextColor() {
        return tvTitleTextColor;
    }

    public void setTvTitleTextColor(int tvTitleTextColor) {
        this.tvTitleTextColor = tvTitleTextColor;
    }

    public boolean getTvTitleVisible() {
        return tvTitleVisible;
    }

    public void setTvTitleVisible(boolean tvTitleVisible) {
        this.tvTitleVisible = tvTitleVisible;
    }
}
