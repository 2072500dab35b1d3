/*
 * Holds one client report: app name and version, OS, user id, client time, a numeric type, content
 * text and a log URL. Fields are public and set directly or through the full constructor.
 */
package com.peldator.http.pojo.account;

public class AnalysisReportBean {
	public AnalysisReportBean() {
	}

	public AnalysisReportBean(int eventId, String appName, String appVersion, String os,
			long clientTime, String userId, int type, String content,
			String logUrl, String status) {
		super();
		this.eventId = eventId;
		this.appName = appName;
		this.appVersion = appVersion;
		this.os = os;
		this.userId = userId;
		this.clientTime = clientTime;
		this.type = type;
		this.content = content;
		this.logUrl = logUrl;
		this.status = status;
	}
	/**
	 * eventId and status are transient, so Java serialization skips them; toString below still
	 * prints both.
	 */
	public transient int eventId;
	private transient String status;
	public String appName;
	public String appVersion;
	public String os;
	public String userId;
	public long clientTime;
	public int type;
	public String content;
	public String logUrl;
	@Override
	public String toString() {
		return "AnalysisReportBean{eventId=" + eventId + ", status='" + status
				+ "', appName='" + appName + "', appVersion='" + appVersion
				+ "', os='" + os + "', userId='" + userId + "', clientTime="
				+ clientTime + ", type=" + type + ", content='" + content
				+ "', logUrl='" + logUrl + "'}";
	}
}
