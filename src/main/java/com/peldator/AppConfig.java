/*
 * Fixed build constants (package name, build type, debug flag, distribution channel and version),
 * read as static fields with no runtime logic.
 */
package com.peldator;

/**
 * App build config info
 */
public final class AppConfig {
    public static final String packageName = "com.peldator";

    public static final String buildType = "release";
    public static final boolean isDebug = false;
    public static final String channel = "qq";

    // Version Info
    public static final int versionCode = 431;
    public static final String versionName = "4.3.1";
}
