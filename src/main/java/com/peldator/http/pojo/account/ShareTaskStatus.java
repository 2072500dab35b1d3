/*
 * Serializable pair of an event id and a clickable value kept as an int.
 */
package com.peldator.http.pojo.account;

import java.io.Serializable;

public class ShareTaskStatus implements Serializable {
	public int clickable;
	public int eventId;

}
