/*
 * Appends text to a file by path, creating missing parent folders first, and reads file sizes or
 * deletes files.
 */
package com.telmeno.core.base.utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * File helpers of the ad core.
 */
public final class FileUtil {

    private FileUtil() {
    }

    public static void appendText(String path, String text) {
        File file = new File(path);
        File parent = file.getParentFile();
        // If the parent folder is missing and cannot be made, nothing is written and no error is
        // reported.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return;
        }
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(text);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static long getFileSize(File file) {
        // A missing file reports 0L, the same as an empty file.
        return file.exists() ? file.length() : 0L;
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }
}
