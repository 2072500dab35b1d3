/*
 * Ad description shared by the popup and splash replies: image, target and its argument, platform
 * and popup index.
 */
package com.peldator.http.pojo.ad;

public class PopAdBean {
	public String id;
	public String imageUrl;
	public String platformId;
	public int platformType;
	public int popupIndex;
	public String target;
	public String targetArg;
	public String type;
	public String url;
}
