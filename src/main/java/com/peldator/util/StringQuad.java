/*
 * Three public strings that all start empty, so a fresh instance holds no null.
 */
package com.peldator.util;

/**
 * 名称的拼音检索串：first 为首字母，second 为全拼，fourth 为传入的原文
 */
public class StringQuad {
	public String first = "";
	public String second = "";
	public String fourth = "";
}
