/*
 * Places downloaded update files in a named subfolder of the app cache, preferring external cache
 * storage and falling back to internal. Each create method resolves that folder and schedules a
 * background sweep that deletes every other plain file in it. It then makes sure the folder exists
 * and returns a file named after the update's version. The static helpers give the same folder and
 * APK name to code that must find the file later.
 */
package com.syvetor.business.download.update;

import java.io.File;

import com.syvetor.business.utils.AppUtils2;
import com.syvetor.vipgift.StringDecoder;

import unnamed.DownloadFileProvider;
import unnamed.TaskExecutor;
import unnamed.UpdateInfo;

/**
 * 外部下载策略，根据externalCacheDir存储。
 *
 */
public class ApkFileStrategy extends DownloadFileProvider {
    private final String cacheDirName;

    public ApkFileStrategy(String dirName) {
        this.cacheDirName = dirName;
    }

    /**
     * 外部缓存目录不可用时使用内部缓存目录
     *
     * @return 缓存目录
     */
    public static File getCacheFile(String dirName) {
        File cache = AppUtils2.getApplication().getExternalCacheDir();
        if (cache == null) {
            cache = AppUtils2.getApplication().getCacheDir();
        }
        // The result is <cache path><decoded suffix>/<dirName>; the suffix is joined onto the path
        // string, not added as a separate child.
        return new File(cache.getAbsolutePath() + StringDecoder.decode(new byte[] {}, new byte[] {}), dirName);
    }

    public static String apkName(String versionName) {
        return StringDecoder.decode(new byte[] {}, new byte[] {}) + versionName;
    }

    public static String tempName(String versionName) {
        return StringDecoder.decode(new byte[] {}, new byte[] {}) + versionName;
    }

    public static File getDirectory(String dirName) {
        return getCacheFile(dirName);
    }

    public static String getFileName(String versionName) {
        return apkName(versionName);
    }

    @Override
    public File createApkFile(UpdateInfo updateTask) {
        // The sweep keeps only the APK name, so a temp file left in the same folder by
        // createTempFile is deleted whenever its name differs.
        File external = prepareDirectory(apkName(updateTask.getVersionName()));
        external.mkdirs();
        return new File(external, apkName(updateTask.getVersionName()));
    }

    /**
     * 存放临时文件
     *
     * @return 存放的位置
     */
    @Override
    public File createTempFile(UpdateInfo updateTask) {
        File external = prepareDirectory(tempName(updateTask.getVersionName()));
        external.mkdirs();
        return new File(external, tempName(updateTask.getVersionName()));
    }

    /**
     * 开始下载APK的时候，把cache目录中的其他文件删除操作放在这里执行，就不会再删除正在下载的新版本
     *
     * @param current 当前要下载的文件名称
     * @return 最终下载的目录对象
     */
    private File prepareDirectory(String current) {
        // Uses the constructor's cacheDirName, not current, to pick the folder; current only
        // decides which file survives.
        File external = getCacheFile(cacheDirName);
        // The deletion runs asynchronously and may still be running after the file is returned. It
        // spares only current and subdirectories, which keeps the file being written.
        TaskExecutor.getInstance().execute(() -> deleteOtherFiles(external, current));
        return external;
    }

    private static void deleteOtherFiles(File cacheFolder, String currentName) {
        File[] files = cacheFolder.listFiles();
        // listFiles returns null when the folder does not exist yet or cannot be read, for example
        // if the sweep runs before mkdirs.
        if (files == null)
            return;
        for (File file : files) {
            if (file.isDirectory()) {
                continue;
            }

            // 删除过期的文件，但是保留正在下载的文件
            if (!file.getName().equals(currentName)) {
                file.delete();
            }
        }
    }

}
