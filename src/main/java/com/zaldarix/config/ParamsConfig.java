/*
 * Static holder for the parameters handed to three screens: a CustomFieldConfig for feedback, a
 * UserParams for chat and a LookFeedBackParams for viewing feedback. Each sits in a static field
 * that starts null, so a getter returns null until its setter runs. A setter replaces the shared
 * reference, and any caller still holding an earlier object keeps that object.
 */
package com.zaldarix.config;

public class ParamsConfig {
    /**
     * 留言界面接收的参数
     */
    private static CustomFieldConfig feedBackActivityParamsConfig;

    /**
     * 聊天界面接收的参数
     */
    private static UserParams chatParamsConfig;

    /**
     * 查看留言界面接收的参数
     */
    private static LookFeedBackParams lookFeedBackActivityParamsConfig;


    public static CustomFieldConfig getFeedBackActivityParamsConfig() {
        return feedBackActivityParamsConfig;
    }

    public static void setFeedBackActivityParamsConfig(CustomFieldConfig feedBackActivityParamsConfig) {
        ParamsConfig.feedBackActivityParamsConfig = feedBackActivityParamsConfig;
    }

    public static UserParams getChatParamsConfig() {
        return chatParamsConfig;
    }

    public static void setChatParamsConfig(UserParams chatParamsConfig) {
        ParamsConfig.chatParamsConfig = chatParamsConfig;
    }

    public static LookFeedBackParams getLookFeedBackActivityParamsConfig() {
        return lookFeedBackActivityParamsConfig;
    }

    public static void setLookFeedBackActivityParamsConfig(LookFeedBackParams lookFeedBackActivityParamsConfig) {
        ParamsConfig.lookFeedBackActivityParamsConfig = lookFeedBackActivityParamsConfig;
    }
}
