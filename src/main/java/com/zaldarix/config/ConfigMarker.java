package com.zaldarix.config;

/**
 * Package-private and empty, so only types in com.zaldarix.config can implement it.
 */
interface ConfigMarker {
}
