/*
 * Reads text from files, assets and byte arrays that may be gzip-compressed, writes text, bytes
 * and bitmaps to paths, and deletes directory trees. The text, byte and bitmap writers first call
 * prepareFile, so missing parent directories and the target file exist before a stream opens it.
 * Streams are closed in finally blocks through closeQuietly, and exceptions are printed rather
 * than thrown, so callers see failure only as a null, empty, false or partial result.
 * saveImageToGallery builds on saveBitmap, and deleteRecursively and clearDirectory call each
 * other to walk nested directories.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

public class FileUtils2 {

    /**
     * Returns null for an empty path or a missing file. Otherwise it joins every line with the
     * line terminators dropped, so a file holding "a\nb" comes back as "ab". A read error partway
     * through returns the lines read before it.
     */
    public static String readFileToString(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        InputStreamReader isReader = null;
        BufferedReader bReader = null;
        String tempString;
        try {
            isReader = new InputStreamReader(new FileInputStream(file));
            bReader = new BufferedReader(isReader);
            while ((tempString = bReader.readLine()) != null) {
                builder.append(tempString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both the reader and its wrapper are closed; under Closeable's contract, closing a
            // stream that is already closed has no effect.
            closeQuietly(isReader);
            closeQuietly(bReader);
        }
        return builder.toString();
    }

    /**
     * Uses the same line joining as readFileToString but reads from the app's assets. It returns
     * null when context or assetId is missing, and an empty or partial string when the asset
     * cannot be opened or read.
     */
    public static String readAssetToString(Context context, String assetId) {
        if (context == null || (TextUtils.isEmpty(assetId))) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        InputStreamReader isReader = null;
        BufferedReader bReader = null;
        String tempString;
        try {
            isReader = new InputStreamReader(context.getResources().getAssets().open(assetId));
            bReader = new BufferedReader(isReader);
            while ((tempString = bReader.readLine()) != null) {
                builder.append(tempString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(isReader);
            closeQuietly(bReader);
        }
        return builder.toString();
    }

    /**
     * Returns "" for null input or input under two bytes. Data that starts with the gzip magic
     * header is inflated, and anything else is read as plain text; either way, lines are joined
     * without terminators.
     */
    public static String decodeGzipText(byte[] data) {
        if (data == null || data.length < 2) {
            return "";
        }
        byte[] head = new byte[2];
        head[0] = data[0];
        head[1] = data[1];
        // Packs the first two bytes into one int, masking the second byte so it stays unsigned;
        // the gzip bytes 0x1f and 0x8b give 0x1f8b.
        int headIntValue=(head[0] << 8 | head[1] & 0xFF);
        boolean gZip = headIntValue == 0x1f8b;
        InputStream is = null;
        StringBuilder builder = new StringBuilder();
        try {
            is = new ByteArrayInputStream(data);
            if (gZip) {
                is = new GZIPInputStream(is);
            }
            // The charset name comes from StringDecoder.decode, and the reader's buffer holds 1000
            // chars.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
                    is, StringDecoder.decode(new byte[]{}, new byte[]{})), 1000);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
            }
            // is may be the GZIP wrapper, and closing the wrapper also closes the byte stream
            // beneath it; finally closes it again.
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(is);
        }
        return builder.toString();
    }

    /**
     * Returns false without touching the disk when the path or the text is empty. With append
     * false, FileWriter replaces any existing contents.
     */
    public static boolean writeText(String path, String text, boolean append) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(text)) {
            return false;
        }
        boolean success = false;
        FileWriter out = null;
        try {
            // The result of prepareFile is ignored here; FileWriter creates a missing file itself
            // but throws if the parent directory is absent.
            prepareFile(path);
            out = new FileWriter(path, append);
            out.write(text);
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(out);
        }
        return success;
    }

    /**
     * A zero-length buffer is accepted and, with append false, leaves the file empty.
     */
    public static boolean writeBytes(byte[] buffer, String path, boolean append) {
        if (buffer == null || TextUtils.isEmpty(path)) {
            return false;
        }
        boolean success = false;
        FileOutputStream out = null;
        try {
            // The File is passed straight to the stream, so a null from prepareFile leads to an
            // exception that is caught below and reported as false.
            File file = prepareFile(path);
            out = new FileOutputStream(file, append);
            out.write(buffer);
            out.flush();
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(out);
        }
        return success;
    }

    /**
     * Always overwrites the file at path and returns the result of Bitmap.compress; quality 100 is
     * passed, and lossless formats such as PNG ignore it.
     */
    public static boolean saveBitmap(Bitmap bmp, String path, Bitmap.CompressFormat format) {
        if (bmp == null || bmp.isRecycled() || TextUtils.isEmpty(path) || format == null) {
            return false;
        }
        boolean success = false;
        FileOutputStream out = null;
        try {
            prepareFile(path);
            out = new FileOutputStream(path);
            success = bmp.compress(format, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(out);
        }
        return success;
    }

    /**
     * Prepare for the file before saving string and bitmap.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp, boolean showToast, String path, String name, Bitmap.CompressFormat format) {
        // The image is inserted into MediaStore only after a successful save. A MediaStore failure
        // is printed but does not change the returned value, and the toast reports only whether
        // the file write succeeded.
        boolean saved = saveBitmap(bmp, path, format);
        if (saved) {
            try {
                MediaStore.Images.Media.insertImage(context.getContentResolver(), path, name, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (showToast) {
            ToastUtils.show(context, context.getString(saved ? com.syvetor.business.R.string.business_save_picture_success
                    : com.syvetor.business.R.string.business_save_picture_fail));
        }
        return saved;
    }

    /**
     * Creates missing parent directories and then an empty file if none exists, leaving an
     * existing file untouched. It returns the File, or null for an empty path or any exception.
     * For "a/b/c.txt" it creates the directories "a/b" and then the file "c.txt".
     */
    public static File prepareFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            File file = new File(path);
            File parent = file.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Accepts null and prints rather than throws, so a failing close inside a finally block never
     * replaces the method's result.
     */
    private static void closeQuietly(Closeable closeble) {
        try {
            if (closeble != null) {
                closeble.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * File.delete only removes an empty directory, so anything clearDirectory leaves behind keeps
     * this directory in place.
     */
    public static void deleteRecursively(String dirPath) {
        try {
            //clearDirectory中循环删除内部无子目录
            clearDirectory(dirPath);
            //删除空目录
            File file = new File(dirPath);
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the files directly inside the path and recurses into each subdirectory. It returns
     * false when the path is missing or is not a directory. It returns true only when at least one
     * subdirectory was found, so a directory holding only files returns false even though those
     * files were deleted.
     */
    public static boolean clearDirectory(String bnAssetsSubPreLoadPath) {
        File file = new File(bnAssetsSubPreLoadPath);
        if (!file.exists()) {//判断是否待删除目录是否存在
            return false;
        }
        if (!file.isDirectory()) {
            return false;
        }
        String[] tempList = file.list();
        File temp = null;
        boolean result = false;
        for (String name : tempList) {
            //先删除文件夹里面的文件和子目录
            if (bnAssetsSubPreLoadPath.endsWith(File.separator)) {
                temp = new File(bnAssetsSubPreLoadPath + name);
            } else {
                temp = new File(bnAssetsSubPreLoadPath + File.separator + name);
            }
            if (temp.isFile()) {
                temp.delete();
            }

            //先删除子目录的文件和下面的子目录
            if (temp.isDirectory()) {
                // This path joins parent and name with a string from StringDecoder.decode rather
                // than the separator check used above.
                String dirName = bnAssetsSubPreLoadPath
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + name;
                clearDirectory(dirName);
                //还原dirName值
                dirName = bnAssetsSubPreLoadPath
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + name;
                // deleteRecursively clears this subdirectory again and then removes it once it is
                // empty.
                deleteRecursively(dirName);
                result = true;
            }
        }
        return result;
    }

}
