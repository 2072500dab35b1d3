/*
 * init must run before any lookup; until then the static context is null and every getter throws.
 * Only the application context is kept, so no Activity is held. getId matches getViewId and
 * getAnimStyle matches getStyleId.
 */
package com.cyvelix.utils;

import android.content.Context;

/**
 * Looks resources up by name, so the SDK screens find their layouts, views, strings and styles
 * without a compiled R class. A missing name gives 0.
 */
public class ResourceHelper {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    private static int getIdentifier(String name, String type) {
        // Looks in the host app's own package, so the names must exist in the app's merged
        // resources.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(String name) {
        return getIdentifier(name, "layout");
    }

    public static int getViewId(String name) {
        return getIdentifier(name, "id");
    }

    public static int getId(String name) {
        return getViewId(name);
    }

    public static int getDrawableId(String name) {
        return getIdentifier(name, "drawable");
    }

    public static int getStringId(String name) {
        return getIdentifier(name, "string");
    }

    public static int getStyleId(String name) {
        return getIdentifier(name, "style");
    }

    public static int getAnimStyle(String name) {
        return getStyleId(name);
    }
}
