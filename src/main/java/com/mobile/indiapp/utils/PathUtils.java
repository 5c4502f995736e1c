/*
 * Checks whether a file exists at a path; a null path gives false.
 */
package com.mobile.indiapp.utils;

import java.io.File;

public class PathUtils {

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }
}
