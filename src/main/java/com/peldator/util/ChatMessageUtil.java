/*
 * Turns a chat message into a one-line summary for the message list, chosen by the message type.
 */
package com.peldator.util;

import android.content.Context;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

/**
 * 私信在消息列表中的摘要：文字显示原文，图片显示 "[图片]"
 */
public class ChatMessageUtil {

	public static String getMessageSummary(EMMessage message, Context context) {
		if (message.getType() == EMMessage.Type.TXT) {
			return ((EMTextMessageBody) message.getBody()).getMessage();
		} else if (message.getType() == EMMessage.Type.IMAGE) {
			return "[图片]";
		}
		// Any type other than text or image gives an empty summary.
		return "";
	}
}
