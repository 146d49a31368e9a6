/*
 * Places update files in a fixed subfolder of the application cache, external when available and
 * internal otherwise, and empties that folder before handing out each file. Because both create
 * methods wipe the folder, creating the APK file removes any temp file, and creating a temp file
 * removes any APK file.
 */
package com.syvetor.business.download.update;

import android.content.Context;

import com.syvetor.base.utils.FileUtils2;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

import unnamed.DownloadFileProvider;
import unnamed.UpdateInfo;

public class ContextCacheStrategy extends DownloadFileProvider {

    private File getCacheDirectory() {
        Context context = org.lzh.framework.updatepluginlib.util.ActivityManager.get().getApplicationContext();
        File external = context.getExternalCacheDir();
        if (external == null) {
            external = context.getCacheDir();
        }
        return new File(external,
                StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    @Override
    public File createApkFile(UpdateInfo updateTask) {
        File cache = getCacheDirectory();
        // The delete must come before mkdirs; the other way round would remove the folder just
        // created.
        FileUtils2.deleteRecursively(getCacheDirectory().getAbsolutePath());
        cache.mkdirs();
        return new File(cache,
                StringDecoder.decode(new byte[] {}, new byte[] {})
                        + updateTask.getVersionName());
    }

    @Override
    public File createTempFile(UpdateInfo updateTask) {
        File cache = getCacheDirectory();
        FileUtils2.deleteRecursively(getCacheDirectory().getAbsolutePath());
        cache.mkdirs();
        return new File(cache,
                StringDecoder.decode(new byte[] {}, new byte[] {})
                        + updateTask.getVersionName());
    }
}
