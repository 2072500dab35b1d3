package com.peldator.analytics.tracking;

/**
 * Marker annotation for tracked code.
 */
public @interface Tracked {
}
