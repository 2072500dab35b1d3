/*
 * Measures directory sizes recursively and empties directories.
 */
package com.peldator.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小与清除
 */
public class CacheUtils {

	/**
	 * 目录中文件的总大小，如 "0.00KB"、"1.50MB"
	 */
	public static String getDirectorySize(File dir) {
		double kb = sizeOf(dir) / 1024.0;
		// For example, 1536 bytes gives "1.50KB" and 1,572,864 bytes gives "1.50MB"; Locale.US
		// keeps a dot as the decimal separator.
		return kb < 1024 ? String.format(Locale.US, "%.2fKB", kb) : String.format(Locale.US, "%.2fMB", kb / 1024);
	}

	private static long sizeOf(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		File[] children = file.listFiles();
		// listFiles is null for a plain file or an unreadable directory, so that entry's own
		// length counts; a null or missing path counts as 0.
		if (children == null) {
			return file.length();
		}
		long size = 0;
		for (File child : children) {
			size += sizeOf(child);
		}
		return size;
	}

	/**
	 * 删除各目录中的内容，目录本身保留
	 */
	public static void clearDirectories(Context context, String[] paths) {
		for (String path : paths) {
			File[] children = new File(path).listFiles();
			if (children != null) {
				for (File child : children) {
					FileUtils.deleteFile(child);
				}
			}
		}
	}
}
