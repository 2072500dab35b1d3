/*
 * Resolves the app's cache and files directories through the application instance, and reads
 * names, lists directories and deletes files on disk. getExternalCachePath builds on
 * getCacheDirFallback, so it still returns a path when external storage is missing.
 */
package com.peldator.util;

import android.content.Context;

import com.peldator.main.DybApplication;

import java.io.File;

/**
 * 缓存与文件目录、文件名和删除
 */
public class FileUtils {

	/**
	 * 外部缓存目录，没有外部存储时用内部缓存目录
	 */
	public static File getCacheDirFallback(Context context) {
		// getExternalCacheDir returns null when external storage is unavailable, and the internal
		// cache directory is used then.
		File dir = context.getExternalCacheDir();
		return dir != null ? dir : context.getCacheDir();
	}

	public static String getExternalCachePath() {
		return getCacheDirFallback(DybApplication.getInstance()).getAbsolutePath();
	}

	public static String getFilesDirPath() {
		return DybApplication.getInstance().getFilesDir().getAbsolutePath();
	}

	public static String getFileName(String path) {
		return new File(path).getName();
	}

	/**
	 * 目录下是否有以 suffix 结尾的文件
	 */
	public static boolean containsFileWithSuffix(String suffix, String dirPath) {
		// list returns null when the path is not a readable directory. That case and an empty
		// directory both give false.
		String[] names = new File(dirPath).list();
		if (names != null) {
			for (String name : names) {
				if (name.endsWith(suffix)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 删除文件，目录连同其中的文件一起删除
	 */
	public static boolean deleteFile(File file) {
		// Children go first because a directory deletes only once it is empty. For a plain file
		// listFiles gives null, and the result reports only the top file's own delete.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFile(child);
			}
		}
		return file.delete();
	}
}
