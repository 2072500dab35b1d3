/*
 * Mutable settings for the help center screen: title and contact-us text sizes, visibility, colors
 * and content, plus the title bar background. It has the same fields as HelpCenterTypeUiConfig
 * plus one extra, tvTitleText. Int fields start from UiDefaults, the two flags from true and both
 * strings from null. Accessors pass values through without checks.
 */
package com.zaldarix.config;

import java.io.Serializable;

/**
 * 配置帮助中心界面的UI
 */
public class HelpCenterUiConfig implements Serializable {
    /**
     * Fixed at 1L so serialized copies stay readable; a field absent from the stream comes back as
     * 0, false or null.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 标题字体大小
     */
    private int tvTitleTextSize = UiDefaults.defaultTitleTextSize;

    /**
     * 联系我们文本字体大小
     */
    private int tvConnectUsTextSize = UiDefaults.defaultTextSize;

    /**
     * 标题是否显示
     */
    private boolean tvTitleVisible = true;

    /**
     * 联系我们文本是否显示
     */
    private boolean tvConnectUsVisible = true;

    /**
     * 标题文本颜色
     */
    private int tvTitleTextColor = UiDefaults.defaultTextColor;

    /**
     * 联系我们文本颜色
     */
    private int tvConnectUsTextColor = UiDefaults.defaultTextColor;

    /**
     * TitleBar 的背景颜色
     */
    private int titleBarBackground = UiDefaults.defaultTitleBarBackground;

    /**
     * 标题内容
     */
    private String tvTitleText;

    /**
     * 联系我们文本内容
     */
    private String tvConnectUsText;

    /**
     * Starts at UiDefaults.defaultTitleTextSize, whereas the contact-us size below starts at
     * UiDefaults.defaultTextSize.
     */
    public int getTvTitleTextSize() {
        return tvTitleTextSize;
    }

    public void setTvTitleTextSize(int tvTitleTextSize) {
        this.tvTitleTextSize = tvTitleTextSize;
    }

    public int getTvConnectUsTextSize() {
        return tvConnectUsTextSize;
    }

    public void setTvConnectUsTextSize(int tvConnectUsTextSize) {
        this.tvConnectUsTextSize = tvConnectUsTextSize;
    }

    public boolean getTvTitleVisible() {
        return tvTitleVisible;
    }

    public void setTvTitleVisible(boolean tvTitleVisible) {
        this.tvTitleVisible = tvTitleVisible;
    }

    public boolean getTvConnectUsVisible() {
        return tvConnectUsVisible;
    }

    public void setTvConnectUsVisible(boolean tvConnectUsVisible) {
        this.tvConnectUsVisible = tvConnectUsVisible;
    }

    public int getTvTitleTextColor() {
        return tvTitleTextColor;
    }

    public void setTvTitleTextColor(int tvTitleTextColor) {
        this.tvTitleTextColor = tvTitleTextColor;
    }

    public int getTvConnectUsTextColor() {
        return tvConnectUsTextColor;
    }

    public void setTvConnectUsTextColor(int tvConnectUsTextColor) {
        this.tvConnectUsTextColor = tvConnectUsTextColor;
    }

    public int getTitleBarBackground() {
        return titleBarBackground;
    }

    public void setTitleBarBackground(int titleBarBackground) {
        this.titleBarBackground = titleBarBackground;
    }

    /**
     * The title text has no initializer, so this returns null until setTvTitleText is called;
     * getTvConnectUsText behaves the same way.
     */
    public String getTvTitleText() {
        return tvTitleText;
    }

    public void setTvTitleText(String tvTitleText) {
        this.tvTitleText = tvTitleText;
    }

    public String getTvConnectUsText() {
        return tvConnectUsText;
    }

    public void setTvConnectUsText(String tvConnectUsText) {
        this.tvConnectUsText = tvConnectUsText;
    }
}
