/*
 * Mutable settings for the chat screen: title and ticket text sizes, colors and visibility, the
 * title bar background, a popup flag, the ticket text and an int kept for the ticket's click. Int
 * style fields start from the shared UiDefaults values and every flag starts true, so a newly
 * built instance already holds a full set of values. Callers change only what they need through
 * the paired getters and setters, which store and return values without any checks.
 */
package com.zaldarix.config;

import java.io.Serializable;

/**
 * 配置聊天界面的UI
 */
public class ChatUiConfig implements Serializable {
    /**
     * Fixed at 1L, so serialized instances still load after fields are added; a field absent from
     * the stream then comes back as 0, false or null, not the UiDefaults value from its
     * initializer.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 标题字体大小
     */
    private int tvTitleTextSize = UiDefaults.defaultTextSize;
    /**
     * 工单TextView字体大小
     */
    private int tvTicketTextSize = UiDefaults.defaultTextSize;
    /**
     * 标题显示
     */
    private boolean tvTitleVisible = true;
    /**
     * 工单TextView是否显示
     */
    private boolean tvTicketVisible = true;
    /**
     * 标题字体颜色
     */
    private int tvTitleTextColor = UiDefaults.defaultTextColor;
    /**
     * 工单TextView字体颜色
     */
    private int tvTicketTextColor = UiDefaults.defaultTextColor;
    /**
     * TitleBar 的背景色
     */
    private int titleBarBackground = UiDefaults.defaultTitleBarBackground;
    /**
     * 是否显示弹出窗口
     */
    private boolean showPopwindow = true;

    /**
     * 工单TextView的点击Intent
     */
    private int tvTicketClickIntent = -1;

    /**
     * Returns -1 until setTvTicketClickIntent is called; unlike the other int fields it does not
     * start from a UiDefaults value, and the setter stores any int with no range check.
     */
    public int getTvTicketClickIntent() {
        return tvTicketClickIntent;
    }

    public void setTvTicketClickIntent(int tvTicketClickIntent) {
        this.tvTicketClickIntent = tvTicketClickIntent;
    }

    public boolean getShowPopwindow() {
        return showPopwindow;
    }

    public void setShowPopwindow(boolean showPopwindow) {
        this.showPopwindow = showPopwindow;
    }

    /**
     * 工单TextView的文本内容
     */
    private String tvTicketText;

    /**
     * Returns null until setTvTicketText is called, since the field has no initializer.
     */
    public String getTvTicketText() {
        return tvTicketText;
    }

    public void setTvTicketText(String tvTicketText) {
        this.tvTicketText = tvTicketText;
    }

    public int getTitleBarBackground() {
        return titleBarBackground;
    }

    public void setTitleBarBackground(int titleBarBackground) {
        this.titleBarBackground = titleBarBackground;
    }

    public int getTvTitleTextColor() {
        return tvTitleTextColor;
    }

    /**
     * Setter for tvTitleTextColor, spelled setTvTitileTextColor; getTvTitleTextColor reads back
     * whatever it stores.
     */
    public void setTvTitileTextColor(int tvTitleTextColor) {
        this.tvTitleTextColor = tvTitleTextColor;
    }

    public int getTvTicketTextColor() {
        return tvTicketTextColor;
    }

    public void setTvTicketTextColor(int tvTicketTextColor) {
        this.tvTicketTextColor = tvTicketTextColor;
    }

    public int getTvTitleTextSize() {
        return tvTitleTextSize;
    }

    public void setTvTitleTextSize(int tvTitleTextSize) {
        this.tvTitleTextSize = tvTitleTextSize;
    }

    public int getTvTicketTextSize() {
        return tvTicketTextSize;
    }

    public void setTvTicketTextSize(int tvTicketTextSize) {
        this.tvTicketTextSize = tvTicketTextSize;
    }

    public boolean getTvTitleVisible() {
        return tvTitleVisible;
    }

    public void setTvTitleVisible(boolean tvTitleVisible) {
        this.tvTitleVisible = tvTitleVisible;
    }

    public boolean getTvTicketVisible() {
        return tvTicketVisible;
    }

    public void setTvTicketVisible(boolean tvTicketVisible) {
        this.tvTicketVisible = tvTicketVisible;
    }
}
