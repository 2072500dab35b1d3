/*
 * Static registry of per-screen UI settings, with one field for each of nine config types: chat,
 * feedback, view feedback, feedback details, the four help center screens and the attribute item
 * screen. Nothing is created here. Every field starts null and stays null until its setter is
 * called, so readers must handle null. A getter returns the stored object itself, so a setting
 * changed on it is seen by every later reader without calling the setter again.
 */
package com.zaldarix.config;

public class UiConfig {

    /**
     * 配制聊天界面的UI
     */
    private static ChatUiConfig chatActivityUIConfig;

    /**
     * 配置留言界面的UI
     */
    private static FeedBackUiConfig feedBackActivityUIConfig;

    /**
     * 配置查看留言界面的UI
     */
    private static LookFeedBackUiConfig lookFeedBackActivityUIConfig;

    /**
     * 配置留言详情界面的UI
     */
    private static FeedBackDetailsUiConfig feedBackDetailsActivityUIConfig;

    /**
     * 配置帮助中心界面的UI
     */
    private static HelpCenterUiConfig helpCenterActivityUIConfig;

    /**
     * 配置帮助中心分类界面的UI
     */
    private static HelpCenterTypeUiConfig helpCenterTypeActivityUIConfig;

    /**
     * 配置帮助中心分类子界面的UI
     */
    private static HelpCenterTypeChildUiConfig helpCenterTypeChildActivityUIConfig;

    /**
     * 配置帮助中心分类详情界面的UI
     */
    private static HelpCenterTypeDetailsUiConfig helpCenterTypeDetailsActivityUIConfig;

    /**
     * 配置属性项界面的UI
     */
    private static OrderAttributeUiConfig orderAttributeActivityUIConfig;

    /**
     * Returns null until setOrderAttributeActivityUIConfig is called, even though a new
     * OrderAttributeUiConfig would already carry UiDefaults values.
     */
    public static OrderAttributeUiConfig getOrderAttributeActivityUIConfig() {
        return orderAttributeActivityUIConfig;
    }

    /**
     * Replaces the stored reference; passing null clears it, so later getter calls return null
     * again.
     */
    public static void setOrderAttributeActivityUIConfig(OrderAttributeUiConfig orderAttributeActivityUIConfig) {
        UiConfig.orderAttributeActivityUIConfig = orderAttributeActivityUIConfig;
    }

    public static FeedBackUiConfig getFeedBackActivityUIConfig() {
        return feedBackActivityUIConfig;
    }

    public static void setFeedBackActivityUIConfig(FeedBackUiConfig feedBackActivityUIConfig) {
        UiConfig.feedBackActivityUIConfig = feedBackActivityUIConfig;
    }

    public static ChatUiConfig getChatActivityUIConfig() {
        return chatActivityUIConfig;
    }

    /**
     * Keeps the given ChatUiConfig as is, without copying it, so later changes to the caller's
     * object still show through getChatActivityUIConfig.
     */
    public static void setChatActivityUIConfig(ChatUiConfig chatActivityUIConfig) {
        UiConfig.chatActivityUIConfig = chatActivityUIConfig;
    }

    public static LookFeedBackUiConfig getLookFeedBackActivityUIConfig() {
        return lookFeedBackActivityUIConfig;
    }

    /**
     * Accepts any LookFeedBackUiConfig and stores the reference directly, so an object shared with
     * other code is shared here too.
     */
    public static void setLookFeedBackActivityUIConfig(LookFeedBackUiConfig lookFeedBackActivityUIConfig) {
        UiConfig.lookFeedBackActivityUIConfig = lookFeedBackActivityUIConfig;
    }

    public static FeedBackDetailsUiConfig getFeedBackDetailsActivityUIConfig() {
        return feedBackDetailsActivityUIConfig;
    }

    public static void setFeedBackDetailsActivityUIConfig(FeedBackDetailsUiConfig feedBackDetailsActivityUIConfig) {
        UiConfig.feedBackDetailsActivityUIConfig = feedBackDetailsActivityUIConfig;
    }

    public static HelpCenterUiConfig getHelpCenterActivityUIConfig() {
        return helpCenterActivityUIConfig;
    }

    public static void setHelpCenterActivityUIConfig(HelpCenterUiConfig helpCenterActivityUIConfig) {
        UiConfig.helpCenterActivityUIConfig = helpCenterActivityUIConfig;
    }

    public static HelpCenterTypeUiConfig getHelpCenterTypeActivityUIConfig() {
        return helpCenterTypeActivityUIConfig;
    }

    /**
     * This slot is independent: setting it leaves getHelpCenterTypeChildActivityUIConfig
     * unchanged, even though both config types carry the same fields.
     */
    public static void setHelpCenterTypeActivityUIConfig(HelpCenterTypeUiConfig helpCenterTypeActivityUIConfig) {
        UiConfig.helpCenterTypeActivityUIConfig = helpCenterTypeActivityUIConfig;
    }

    public static HelpCenterTypeChildUiConfig getHelpCenterTypeChildActivityUIConfig() {
        return helpCenterTypeChildActivityUIConfig;
    }

    public static void setHelpCenterTypeChildActivityUIConfig(HelpCenterTypeChildUiConfig helpCenterTypeChildActivityUIConfig) {
        UiConfig.helpCenterTypeChildActivityUIConfig = helpCenterTypeChildActivityUIConfig;
    }

    /**
     * Returns null until set; there is no fallback to a default HelpCenterTypeDetailsUiConfig.
     */
    public static HelpCenterTypeDetailsUiConfig getHelpCenterTypeDetailsActivityUIConfig() {
        return helpCenterTypeDetailsActivityUIConfig;
    }

    public static void setHelpCenterTypeDetailsActivityUIConfig(HelpCenterTypeDetailsUiConfig helpCenterTypeDetailsActivityUIConfig) {
        UiConfig.helpCenterTypeDetailsActivityUIConfig = helpCenterTypeDetailsActivityUIConfig;
    }
}
