/*
 * Picks a JPEG quality under a size limit and saves bitmaps with that quality.
 */
package com.peldator.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩与保存
 */
public class BitmapUtil {

	/**
	 * JPEG 质量从 100 起每次降 10，直到压缩后不超过 maxKb，最低为 10
	 */
	public static int compressQuality(Bitmap bitmap, int maxKb) {
		int quality = 100;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		// Sizes are whole KB, so 100.9 KB counts as 100 and passes a limit of 100; at most ten
		// encodes run, from quality 100 down to 10.
		while (out.size() / 1024 > maxKb && quality > 10) {
			quality -= 10;
			out.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		}
		return quality;
	}

	/**
	 * 存为 JPEG，写入失败时只打印异常
	 */
	public static void saveBitmap(Bitmap bitmap, String path) {
		try {
			FileOutputStream out = new FileOutputStream(path);
			// The bitmap is encoded again at the chosen quality, aiming for at most 100 KB.
			bitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality(bitmap, 100), out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
