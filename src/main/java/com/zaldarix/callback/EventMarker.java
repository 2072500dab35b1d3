package com.zaldarix.callback;

/**
 * Package-private and empty, so only types in com.zaldarix.callback can implement it.
 */
interface EventMarker {
}
