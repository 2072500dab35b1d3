// Stand-in for the platform interface com.android.internal.util.Predicate, which older Android
// releases held and Fresco 1.3's memory caches still name; Android SDK 35 no longer has it.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
