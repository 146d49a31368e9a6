/*
 * Empties a directory tree depth first. Each file is deleted, and each subdirectory is first
 * emptied and then removed. The starting directory is removed only when deleteSelf is true.
 */
package unnamed;

import java.io.File;

/**
 * Deletes a cache directory's content, and the directory itself when asked.
 */
public class CacheCleaner {

    public static void deleteDir(String path, boolean deleteSelf) {
        deleteDir(new File(path), deleteSelf);
    }

    private static void deleteDir(File dir, boolean deleteSelf) {
        // listFiles gives null when dir is not a readable directory, so nothing is deleted inside
        // it. The delete results are ignored, so a failed deletion goes unreported.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDir(file, true);
                } else {
                    file.delete();
                }
            }
        }
        if (deleteSelf) {
            dir.delete();
        }
    }
}
