package com.zaldarix.config;

/**
 * 配置查看留言界面接收的参数
 */
public class LookFeedBackParams {
}
