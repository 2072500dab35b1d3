/*
 * Adapts a generic Message into a BBS message by copying its fields one by one through the Message
 * setters. On first request it reads the "action" key out of the JSON held in the target argument
 * and caches it for later calls.
 */
package com.peldator.database.entity;

import com.peldator.util.StringUtil;

import org.json.JSONObject;

/**
 * 问答消息类
 */
public class BBSMessage extends Message
{
	public static final String ACTION_COMMENT = "comment";//回复
	public static final String ACTION_PREMIUM = "premium";//点赞
	public static final String ACTION_TOP = "top";//置顶
	public static final String ACTION_DEL = "delete";//删除
	String type;
	boolean isToArticle;
	String action;
	String articleId;
	int floor;
	
	public BBSMessage(Message message)
	{
		setId(message.getId());
		setType(message.getType());
		setTitle(message.getTitle());
		setIconUrl(message.getIconUrl());
		setContent(message.getContent());
		setTargetArg(message.getTargetArg());
		setTarget(message.getTarget());
		setRead(message.getRead());
		setCreateDate(message.getCreateDate());
		setExpiredDate(message.getExpiredDate());
	}
	
	public String getAction()
	{
		if (StringUtil.isEmpty2(getTargetArg()))
		{
			return "";
		}
		
		// Once a parse succeeds the value stays cached. That includes the empty string that
		// optString yields when the "action" key is missing.
		if (action == null)
		{
			try
			{
				JSONObject targetJson = new JSONObject(getTargetArg());
				action = targetJson.optString("action");
			}
			catch (Exception e)
			{
				// 解析失败时不缓存结果，下次调用重新解析
				return "";
			}
		}
		
		return action;
	}
}
