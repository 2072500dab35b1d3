/*
 * Divides the byte length by 1024 to the power unit minus 1, so 3145728 bytes in unit 3 gives 3.0.
 * A missing file gives 0.
 */
package com.cyvelix.utils;

import java.io.File;

public class FileSizeUtils {

    /**
     * Size of the file at path in the given unit: 1 for bytes, 2 for KB, 3 for MB.
     */
    public static double getFileSize(String path, int unit) {
        return new File(path).length() / Math.pow(1024, unit - 1);
    }
}
