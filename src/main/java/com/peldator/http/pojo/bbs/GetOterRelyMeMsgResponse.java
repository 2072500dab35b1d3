/*
 * Carries a list of PullMessage replies to the user on top of BaseResponse's code and msg.
 */
package com.peldator.http.pojo.bbs;

import com.peldator.http.pojo.BaseResponse;

import java.util.List;

/**
 * 返回其他人回复我的消息
 * 
 */
public class GetOterRelyMeMsgResponse extends BaseResponse {

	public List<PullMessage> msgs;

	/**
	 * Messages are joined with no separator, and the base class text, runtime class and hash code
	 * are appended; a null list prints msgs= with nothing after it.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		if (msgs != null) {
			for (PullMessage message : msgs) {
				builder.append(message.toString());
			}
		}
		return "GetOterRelyMeMsgResponse [msgs=" + builder.toString() + ", code=" + code + ", msg=" + msg
				+ ", toString()=" + super.toString() + ", getClass()=" + getClass() + ", hashCode()=" + hashCode()
				+ "]";
	}

}
