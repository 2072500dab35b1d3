/*
 * Loads a font from assets and stores it by reflection into the named static field of Typeface, so
 * later uses of that default draw with the asset font.
 */
package com.peldator.util;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

/**
 * 用 assets 中的字体替换 Typeface 的某个默认字体（如 SERIF）
 */
public class FontUtil {

	public static void setFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
		Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontAssetName);
		try {
			Field field = Typeface.class.getDeclaredField(staticTypefaceFieldName);
			field.setAccessible(true);
			// The target is null because the field is static. A wrong field name or a failed set
			// only prints the stack trace.
			field.set(null, typeface);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
