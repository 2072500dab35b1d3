/*
 * Mutable settings for the feedback entry screen: title and commit text sizes, colors and content,
 * and the title bar background. Unlike the other screen configs, it has no visibility flags. The
 * title size starts at UiDefaults.defaultTitleTextSize, the commit size at
 * UiDefaults.defaultTextSize and both colors at UiDefaults.defaultTextColor. Accessors pass values
 * through unchecked.
 */
package com.zaldarix.config;

import java.io.Serializable;

/**
 * 配置留言界面的UI
 */
public class FeedBackUiConfig implements Serializable{
    /**
     * Fixed at 1L; an instance serialized before a field was added loads that field as 0 or null,
     * skipping its initializer.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 标题字体大小
     */
    private int tvTitleTextSize = UiDefaults.defaultTitleTextSize;

    /**
     * 提交文本字体大小
     */
    private int tvCommitTextSize = UiDefaults.defaultTextSize;

    /**
     * 标题文本字体颜色
     */
    private int tvTitleTextColor = UiDefaults.defaultTextColor;

    /**
     * 提交文本字体颜色
     */
    private int tvCommitTextColor = UiDefaults.defaultTextColor;

    /**
     * 标题文本内容
     */
    private String tvTitleContent;

    /**
     * 提交文本内容
     */
    private String tvCommitContent;

    /**
     * TitleBar 的背景颜色
     */
    private int titleBarBackground = UiDefaults.defaultTitleBarBackground;

    public int getTvTitleTextSize() {
        return tvTitleTextSize;
    }

    public void setTvTitleTextSize(int tvTitleTextSize) {
        this.tvTitleTextSize = tvTitleTextSize;
    }

    public int getTvCommitTextSize() {
        return tvCommitTextSize;
    }

    public void setTvCommitTextSize(int tvCommitTextSize) {
        this.tvCommitTextSize = tvCommitTextSize;
    }

    public int getTvTitleTextColor() {
        return tvTitleTextColor;
    }

    public void setTvTitleTextColor(int tvTitleTextColor) {
        this.tvTitleTextColor = tvTitleTextColor;
    }

    public int getTvCommitTextColor() {
        return tvCommitTextColor;
    }

    public void setTvCommitTextColor(int tvCommitTextColor) {
        this.tvCommitTextColor = tvCommitTextColor;
    }

    /**
     * Title and commit content are null until set, and the size and color setters accept any int,
     * zero and negatives included.
     */
    public String getTvTitleContent() {
        return tvTitleContent;
    }

    public void setTvTitleContent(String tvTitleContent) {
        this.tvTitleContent = tvTitleContent;
    }

    public String getTvCommitContent() {
        return tvCommitContent;
    }

    public void setTvCommitContent(String tvCommitContent) {
        this.tvCommitContent = tvCommitContent;
    }

    public int getTitleBarBackground() {
        return titleBarBackground;
    }

    public void setTitleBarBackground(int titleBarBackground) {
        this.titleBarBackground = titleBarBackground;
    }

}
