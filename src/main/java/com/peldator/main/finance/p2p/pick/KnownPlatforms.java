/*
 * Holds eight fixed platform names and tests whether a given name is one of them.
 * PlatformsListActivity uses this test to pick out its hot platforms.
 */
package com.peldator.main.finance.p2p.pick;

public class KnownPlatforms {
    public static final String PLATFORM_NAME_1 = "开鑫贷";

    public static final String PLATFORM_NAME_2 = "点融网";

    public static final String PLATFORM_NAME_3 = "红岭创投";

    public static final String PLATFORM_NAME_4 = "PPmoney";

    public static final String PLATFORM_NAME_5 = "人人贷";

    public static final String PLATFORM_NAME_6 = "投哪网";

    public static final String PLATFORM_NAME_7 = "宜人贷";

    public static final String PLATFORM_NAME_8 = "有利网";

    /**
     * Returns true when the name equals any of the eight constants. The name must be non-null,
     * because trim() is called on it first.
     */
    public static boolean isKnownPlatform(String patformName) {
        if (patformName.trim().equals(PLATFORM_NAME_1) || patformName.equals(PLATFORM_NAME_2)
                || patformName.equals(PLATFORM_NAME_3) || patformName.equals(PLATFORM_NAME_4)
                || patformName.equals(PLATFORM_NAME_5) || patformName.equals(PLATFORM_NAME_6)
                || patformName.equals(PLATFORM_NAME_7) || patformName.equals(PLATFORM_NAME_8)) {
            return true;
        }
        return false;
    }
}
