/*
 * Supplies the bitmap memory-cache limits that DybApplication.initImageLoader gives to Fresco.
 * Each get builds new MemoryCacheParams with a size scaled to the device's memory class and at
 * most 256 entries. The eviction queue and the single-entry size have no practical limit.
 */
package com.peldator.main;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.peldator.util.LogUtil;
import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

class MemoryCacheSupplier implements Supplier {

    final DybApplication application;

    MemoryCacheSupplier(DybApplication application) {
        super();
        this.application = application;
    }

    @Override
    public Object get() {
        return this.createMemoryCacheParams();
    }

    public MemoryCacheParams createMemoryCacheParams() {
        return new MemoryCacheParams(
                calculateMemoryCacheSize(),     // Max total size of elements in the cache
                MAX_ENTRIES,                     // Max entries in the cache
                MAX_EVICTABLE_SIZE,             // Max total size of elements in eviction queue
                MAX_EVICTABLE_ENTRIES,          // Max length of eviction queue
                MAX_CACHE_ENTRY_SIZE);         // Max cache entry size
    }

    private static final int MAX_CACHE_ENTRY_SIZE = Integer.MAX_VALUE;
    private static final int MAX_ENTRIES = 256;
    private static final int MAX_EVICTABLE_SIZE = Integer.MAX_VALUE;
    private static final int MAX_EVICTABLE_ENTRIES = Integer.MAX_VALUE;


    private int calculateMemoryCacheSize() {
        // Reads DybApplication.instance rather than the stored application, so
        // Application.onCreate must have run first.
        final int maxMemory = Math.min(((ActivityManager) DybApplication.instance.getSystemService(
                Context.ACTIVITY_SERVICE)).getMemoryClass() * 1024 * 1024, Integer.MAX_VALUE);
        LogUtil.info("DybApplication", "==============maxMemory:" + (maxMemory / 1024 / 1024) + "===============");
        // Tiers: below 32 MB gives 4 MB, below 64 MB gives 6 MB, before Honeycomb gives 8 MB, and
        // otherwise a quarter. For example, a memory class of 192 MB is 201,326,592 bytes, and a
        // quarter of that is 50,331,648 bytes (48 MB).
        if (maxMemory < 32 * 1024 * 1024) {
            return 4 * 1024 * 1024;
        } else if (maxMemory < 64 * 1024 * 1024) {
            return 6 * 1024 * 1024;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return 8 * 1024 * 1024;
        } else {
            return maxMemory / 4;
        }
    }
}
