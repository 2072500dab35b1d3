package com.cyvelix.model;

/**
 * Constants are compared by identity. Reordering them changes ordinal() values for any code that
 * stores those.
 */
public enum RequestType {

	
	/**
	 * 消息阅读状态
	 */
	MESSAGESTATUS,
	/**
	 * 获取用户的信息
	 */
	USER,
	/**
	 * 获取用户列表
	 */
	USERLIST,
	/**
	 * 获取公司信息
	 */
	COMPANY,
	/**
	 * 获取分类列表
	 */
	TICKET_CLASSIFY,
	/**
	 * 获取工单列表
	 */
	TICKET,
	/**
	 * 匹配用户信息
	 */
	MATCHUSER,
	/**
	 * 获取预回复语句
	 */
	PRE_REPLEY,
	/**
	 * 获取个人信息
	 */
	PERSON,
	
	/** 获取各种事件 时间戳 */
	TICKET_EVENT,
	
	/** 事件详细信息*/
	EVENT_INFO,

	/**
	 * 宏工单
	 */
	MACROS_ACTION,

	/**
	 * 创建手机售后工单
	 */
	CREATE_FORM,
	/**
	 * 标注手机单
	 */
	MARK_ORDER,
	/**
	 * 更新手机单
	 */
	UPDATE_FORM,
	/**
	 * 下单记录
	 */
	ORDER_TRENDS,
	/**
	 * 保养方案的获取
	 */
	PLANCONTROL,
	/**
	 * 用户产品信息保存
	 */
	USERCONTROL
}
