/*
 * Holds one String, initialized to "" rather than null; the setter accepts null without a check.
 */
package com.zaldarix.config;

/**
 * 配置Chat界面接收的参数
 */
public class UserParams {

    /**
     * 聊天界面接收的参数
     */
    private String userParams = "";

    public String getUserParams() {
        return userParams;
    }

    public void setUserParams(String userParams) {
        this.userParams = userParams;
    }
}
