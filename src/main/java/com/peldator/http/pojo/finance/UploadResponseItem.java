/*
 * Holds one per-item upload result with lid, guid, status and errormsg; the text form leaves out
 * errormsg.
 */
package com.peldator.http.pojo.finance;

public class UploadResponseItem {

	/** 本地理财id */
	public String lid;

	public String guid;

	public String status;

	public String errormsg;

	@Override
	public String toString() {
		return "UploadResponseItem [lid=" + lid + ", guid=" + guid + ", status=" + status + "]";
	}

}
