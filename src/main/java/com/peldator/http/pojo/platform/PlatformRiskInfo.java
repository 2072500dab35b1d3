/*
 * Entry of QueryPlatformRiskInfoResponse; sortKey and sortToken are transient, so serializers that
 * honor that modifier skip them.
 */
package com.peldator.http.pojo.platform;

import com.peldator.util.StringQuad;

/**
 * [平台评级]
 */
public class PlatformRiskInfo {
	public int id;
	/** 平台 */
	public String platform;
	/** 原因 */
	public String reason;
	/** 爆发时间 */
	public long time;

	public transient String sortKey;
	public transient StringQuad sortToken;
}
