package com.cyvelix.model;

/**
 * 消息发送状态
 */
public enum SendStatus {
	/**
	 * 发送成功
	 */
	SUCCESS,
	/**
	 * 正在发送
	 */
	SENDING,
	/**
	 * 发送失败
	 */
	FAILED
}
