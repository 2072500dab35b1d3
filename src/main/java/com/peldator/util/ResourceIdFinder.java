/*
 * Looks up this app's resource ids by name and type through a lazily created singleton.
 */
package com.peldator.util;

import android.content.Context;

/**
 * 按名称查找本应用的资源 id，找不到时为 0
 */
public class ResourceIdFinder {

	private static ResourceIdFinder instance;

	private final Context context;

	private ResourceIdFinder(Context context) {
		// Only the application context is kept, so an activity passed on the first call is not
		// held by the singleton.
		this.context = context.getApplicationContext();
	}

	/**
	 * Synchronized so that concurrent first calls create a single instance. Later calls ignore
	 * their context argument.
	 */
	public static synchronized ResourceIdFinder getInstance(Context context) {
		if (instance == null) {
			instance = new ResourceIdFinder(context);
		}
		return instance;
	}

	private int getId(String name, String type) {
		// getIdentifier returns 0 when no resource of that name and type exists.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public int getColorId(String name) {
		return getId(name, "color");
	}

	public int getDimenId(String name) {
		return getId(name, "dimen");
	}

	public int getStringId(String name) {
		return getId(name, "string");
	}

	public int getDrawableId(String name) {
		return getId(name, "drawable");
	}

	public int getLayoutId(String name) {
		return getId(name, "layout");
	}
}
