package com.peldator.util;

/**
 * 应用常量
 */
public class AppConstants {

	/**
	 * 拍照或选图没有得到图片时的图片路径：空，即没有图片
	 */
	public static final String DEFAULT_IMAGE_PATH = "";
}
