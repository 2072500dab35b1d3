/*
 * Mutable settings for the help center category details screen, covering only the title: its size,
 * color, text and visibility, plus the title bar background. Defaults come from UiDefaults, the
 * flag starts true and accessors store values as given.
 */
package com.zaldarix.config;

import java.io.Serializable;

/**
 * 配置帮助中心分类详情界面的UI
 */
public class HelpCenterTypeDetailsUiConfig implements Serializable {
    /**
     * Fixed at 1L, so older serialized copies load, with any missing field left at 0, false or
     * null.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 标题字体大小
     */
    private int tvTitleTextSize = UiDefaults.defaultTitleTextSize;

    /**
     * 标题字体颜色
     */
    private int tvTitleTextColor = UiDefaults.defaultTextColor;

    /**
     * 标题文本内容
     */
    private String tvTitleText;

    /**
     * 标题是否显示
     */
    private boolean tvTitleVisible = true;

    /**
     * TitleBar 的背景颜色
     */
    private int titleBarBackground = UiDefaults.defaultTitleBarBackground;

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

    /**
     * Returns null until setTvTitleText is called, since the field has no initializer.
     */
    public String getTvTitleText() {
        return tvTitleText;
    }

    public void setTvTitleText(String tvTitleText) {
        this.tvTitleText = tvTitleText;
    }

}
