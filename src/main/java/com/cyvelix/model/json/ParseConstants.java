/*
 * Shared numeric constants: NONE is the zero default that getLong returns and that getInteger
 * offsets by 100.
 */
package com.cyvelix.model.json;

public class ParseConstants {
	public static final int NONE = 0;
	public static final int DEFAULT_LIMIT = 10;
}
