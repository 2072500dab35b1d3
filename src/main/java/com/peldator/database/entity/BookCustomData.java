/*
 * Holds a single private background string and defines no constructor arguments or accessors for
 * it.
 */
package com.peldator.database.entity;

/**
 * 账本自定义数据
 */
public class BookCustomData {

	private String background;//背景图
	
}
