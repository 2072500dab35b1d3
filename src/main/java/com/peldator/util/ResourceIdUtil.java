/*
 * Static shortcuts, one per resource kind: color, dimen, string, drawable and layout. Each obtains
 * ResourceIdFinder.getInstance(context), forwards the resource name to its matching lookup and
 * returns that int unchanged.
 */
package com.peldator.util;

import android.content.Context;

public class ResourceIdUtil {

    public static int getColorId(Context context, String id) {
        return ResourceIdFinder.getInstance(context).getColorId(id);
    }

    public static int getDimenId(Context context, String id) {
        return ResourceIdFinder.getInstance(context).getDimenId(id);
    }

    public static int getStringId(Context context, String id) {
        return ResourceIdFinder.getInstance(context).getStringId(id);
    }

    public static int getDrawableId(Context context, String id) {
        return ResourceIdFinder.getInstance(context).getDrawableId(id);
    }

    public static int getLayoutId(Context context, String id) {
        return ResourceIdFinder.getInstance(context).getLayoutId(id);
    }
}
