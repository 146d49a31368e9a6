package com.telmeno.core.base.utils;

import java.io.File;

/**
 * File-name and folder helpers of the ad core.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * @return the part after the last dot of the name, null when it has none
     */
    public static String getFileExtension(String name) {
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        int slash = name.lastIndexOf(File.separatorChar);
        return dot > slash ? name.substring(dot + 1) : null;
    }

    public static boolean createDirs(String path) {
        File dir = new File(path);
        return dir.exists() || dir.mkdirs();
    }
}
