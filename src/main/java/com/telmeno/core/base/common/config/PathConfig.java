package com.telmeno.core.base.common.config;

import android.os.Environment;

import java.io.File;

/**
 * Where the ad core keeps its files on external storage.
 */
public class PathConfig {

    public static final String ROOT = Environment.getExternalStorageDirectory() + File.separator + "telmeno";

    public static final String logFilePath = ROOT + File.separator + "log" + File.separator + "log.txt";

    public static final String DOWNLOAD = ROOT + File.separator + "download";
}
