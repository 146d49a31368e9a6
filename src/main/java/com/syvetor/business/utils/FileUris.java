/*
 * Decides how a file is exposed to other apps through an Intent. On API 24 and above it builds a
 * content URI with VipGiftFileProvider; below that it uses a plain file URI. The intent helpers
 * add read, and optionally write, grant flags only on API 24 and above, because only content URIs
 * there need per-intent grants. getOrCreateFile is separate: it makes sure a file and its parent
 * directories exist on disk.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.syvetor.business.fileprovider.VipGiftFileProvider;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

public class FileUris {

    private FileUris() {

    }

    /**
     * Picks the URI scheme by platform level. For example, SDK 23 returns Uri.fromFile, while SDK
     * 24 or higher goes through the provider.
     */
    public static Uri toUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= 24) {
           return getProviderUri(context,file);
        }
        return Uri.fromFile(file);
    }

    /**
     * The authority passed to the provider is the package name followed by a decoded suffix. It
     * must name the provider's authority for the lookup to resolve.
     */
    public static Uri getProviderUri(Context context, File file) {
        return VipGiftFileProvider.getUriForFile(context,
                context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}), file);
    }

    /**
     * The URI scheme and the grant flags are switched by the same API check, so a content URI
     * always carries at least the read grant. A file URI never gets flags.
     */
    public static void setDataAndTypeForFile(Context context,Intent intent, String type, File file,boolean writePermission) {
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setDataAndType(getProviderUri(context, file), type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writePermission) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
        }
    }

    /**
     * Unlike setDataAndTypeForFile, the caller supplies the URI, so it is set at every API level;
     * only the flags depend on API 24.
     */
    public static void setDataAndTypeWithFlags(Intent intent, String type, Uri uri,boolean writePermission) {
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writePermission) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
        intent.setDataAndType(uri, type);
    }

    /**
     * Adds only the grant flags and leaves data and type to the caller. Below API 24 the intent is
     * left unchanged.
     */
    public static void addGrantFlags(Intent intent,boolean writePermission) {
        if (Build.VERSION.SDK_INT >= 24) {
           intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
           if (writePermission) {
               intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
           }
        }
    }


    /**
     * The path is joined with File.separator, so baseDir "/a" and name "b.txt" give "/a/b.txt". An
     * existing file is returned untouched. Failures are only printed and the File is still
     * returned, so callers cannot assume it exists.
     */
    public static File getOrCreateFile(String baseDir,String name ){
        File file = new File(baseDir + File.separator + name);
       if(!file.exists()){
           try {
               File dir = file.getParentFile();
               if(dir != null && !dir.exists()){
                   dir.mkdirs();
               }
               file.createNewFile();
           } catch (Exception e) {
               e.printStackTrace();
           }
       }
        return file;
    }

}
