/*
 * Encodes text as a square black-and-white QR bitmap with ZXing and can paint a logo over its
 * centre.
 */
package com.peldator.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码图片
 */
public class QrCodeUtils {

	/**
	 * size×size 的黑白二维码，中央画上占五分之一宽的 logo；纠错级别 H，遮住中央仍可识别
	 */
	public static Bitmap createQrBitmapWithLogo(String content, int size, Bitmap logo) throws WriterException {
		Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
		// UTF-8 lets non-ASCII text encode. Level H gives the most error correction, which lets
		// the code still read with its centre covered.
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
		BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
		int[] pixels = new int[size * size];
		for (int y = 0; y < size; y++) {
			for (int x = 0; x < size; x++) {
				// Row-major packing: pixel (x, y) sits at y * size + x. Set modules are opaque
				// black and the rest opaque white.
				pixels[y * size + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
			}
		}
		// A bitmap built from a pixel array is immutable, so a mutable copy is made for the Canvas
		// to draw on.
		Bitmap bitmap = Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
		if (logo != null) {
			// half is a tenth of size, so the logo is scaled into a square a fifth of size wide.
			// For size 500 it spans 200 to 300 on both axes.
			int half = size / 10;
			new Canvas(bitmap).drawBitmap(logo, null, new Rect(size / 2 - half, size / 2 - half, size / 2 + half, size / 2 + half), null);
		}
		return bitmap;
	}
}
