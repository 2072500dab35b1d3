// Stand-in for the Hyphenate IM SDK, which no registry serves and whose server cannot be had: one message, made by the current user for a peer.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {
	public enum Type {
		TXT, IMAGE
	}

	public enum Direct {
		SEND, RECEIVE
	}

	public enum Status {
		CREATE, SUCCESS, FAIL
	}

	private static final AtomicLong lastId = new AtomicLong();
	private final String msgId = String.valueOf(lastId.incrementAndGet());
	private final Type type;
	private final EMMessageBody body;
	private String from;
	private String to;
	private Direct direct = Direct.SEND;
	private Status status = Status.CREATE;
	private final long msgTime = System.currentTimeMillis();
	private boolean unread;
	private final Map<String, String> attributes;

	private EMMessage(Type type, EMMessageBody body, String from, String to, Map<String, String> attributes) {
		this.type = type;
		this.body = body;
		this.from = from;
		this.to = to;
		this.attributes = attributes;
	}

	public static EMMessage createTxtSendMessage(String content, String username) {
		return new EMMessage(Type.TXT, new EMTextMessageBody(content), EMClient.getInstance().getCurrentUser(), username,
				new HashMap<String, String>());
	}

	/**
	 * sendOriginalImage is ignored and the file is sent as it is; the SDK compresses the image
	 * before sending unless it is true.
	 */
	public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String username) {
		return new EMMessage(Type.IMAGE, new EMImageMessageBody(filePath), EMClient.getInstance().getCurrentUser(), username,
				new HashMap<String, String>());
	}

	/** The copy that the peer receives, unread. */
	EMMessage receivedCopy() {
		EMMessage copy = new EMMessage(type, body, from, to, new HashMap<String, String>(attributes));
		copy.direct = Direct.RECEIVE;
		copy.status = Status.SUCCESS;
		copy.unread = true;
		return copy;
	}

	public String getMsgId() {
		return msgId;
	}

	public Type getType() {
		return type;
	}

	public EMMessageBody getBody() {
		return body;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	/** The peer: the receiver of a sent message, the sender of a received one. */
	public String getUserName() {
		return direct == Direct.SEND ? to : from;
	}

	public Direct direct() {
		return direct;
	}

	public void setDirection(Direct direct) {
		this.direct = direct;
	}

	public Status status() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public long getMsgTime() {
		return msgTime;
	}

	public boolean isUnread() {
		return unread;
	}

	void setUnread(boolean unread) {
		this.unread = unread;
	}

	public void setAttribute(String name, String value) {
		attributes.put(name, value);
	}

	public String getStringAttribute(String name, String defaultValue) {
		String value = attributes.get(name);
		return value != null ? value : defaultValue;
	}
}
