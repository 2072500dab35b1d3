/*
 * Sorts messages by creation time, newest first.
 */
package com.peldator.main.tools;

import com.peldator.database.entity.Message;

import java.util.Comparator;

/**
 * Orders chat rows newest first.
 */
class MessageDateComparator implements Comparator<Message> {
	final MessageListAdapter adapter;

	MessageDateComparator(MessageListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public int compare(Message lhs, Message rhs) {
		// The arguments are swapped, so a later date sorts before an earlier one.
		return Long.compare(rhs.getCreateDate(), lhs.getCreateDate());
	}
}
