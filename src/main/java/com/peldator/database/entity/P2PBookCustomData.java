package com.peldator.database.entity;

import java.util.List;

/**
 * 虚拟店铺的自定义项
 */
public class P2PBookCustomData extends BookCustomData {
	public String head_left;// 头部左标题
	public String head_middle;// 头部中间标题
	public String head_right;// 头部右标题
	public String head_title;// 头部title

	/**
	 * Null unless assigned; no list is created here.
	 */
	public List<String> belowDatas;// 下部标题
}
