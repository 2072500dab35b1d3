/*
 * Returns the disk cache directory through the Facebook Supplier interface. Each get call asks
 * FileUtils for the cache directory of the stored context, so the result is never kept here.
 */
package com.peldator.main;

import android.content.Context;

import com.peldator.util.FileUtils;
import com.facebook.common.internal.Supplier;

import java.io.File;

class DybCacheDirSupplier implements Supplier {

	final Context context;

	final DybApplication application;

	DybCacheDirSupplier(DybApplication application, Context ctx) {
		this.application = application;
		this.context = ctx;
	}

	@Override
	public Object get() {
		return getDiskCacheDir();
	}

	public File getDiskCacheDir() {
		return FileUtils.getCacheDirFallback(context);
	}
}
