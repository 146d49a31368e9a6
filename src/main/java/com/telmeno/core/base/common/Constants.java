package com.telmeno.core.base.common;

import unnamed.FilePaths;

/**
 * The ad core's constants.
 */
public final class Constants {

    private Constants() {
    }

    /**
     * Folders on external storage: the app's own ({@link FilePaths}).
     */
    public static final class Paths {
        public static final String IMAGE_CACHE_PATH = FilePaths.imageDir;

        private Paths() {
        }
    }
}
