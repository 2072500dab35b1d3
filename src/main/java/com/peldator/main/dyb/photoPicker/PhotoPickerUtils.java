/*
 * Formats a string resource with String.format; a resource of "%d" with the argument 37 gives
 * "37".
 */
package com.peldator.main.dyb.photoPicker;

import android.content.Context;

public class PhotoPickerUtils {
	public static String getFormattedString(Context context, int resId, Object[] args) {
		return String.format(context.getString(resId), args);
	}
}
