package com.peldator.http.pojo.account;

import java.io.Serializable;

/**
 * Unset fields keep their defaults: 0 for version and forced, null for the strings.
 */
public class VersionInfo implements Serializable {

	public int version; // 新版本号
	public String url; // 下载地址
	public String desc; // 升级描述
	public int forced; // 是否强制升级
	public String md5; // md5值
	public String title; // 标题
}
