/*
 * Writes selected log entries to files on external storage, one file per entry, on background
 * threads. logWithLevel and logJsonObject skip keys whose extracted tag is in IGNORED_TAGS and
 * write only when ApiSecrets.isEnabled returns true; logWithLevel also skips entries below the
 * level threshold. logDebug and logInfo pass a fixed tag to writeLogAsync. That method names the
 * file from the tag, part of the key and the current time, then writes the info text into a dated
 * folder under a root folder. Before each write the root is pruned to its three most recently
 * modified entries.
 */
package com.syvetor.business.crashreport;

import android.os.Environment;

import com.syvetor.base.utils.FileUtils2;
import com.syvetor.base.utils.ServerClock;
import com.syvetor.base.utils.date.DateFormatUtils;
import com.syvetor.base.utils.date.DateStyle;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import unnamed.ApiSecrets;

public class ReportLogger {

    /**
     * Compared with the JSON level read by optInt, which yields 0 when the field is missing or not
     * numeric; for example, 499 is skipped and 500 is written.
     */
    public static final int LOG_LEVEL_THRESHOLD = 500; //日志级别大于等于500写入日志

    /**
     * Filled once in the static block. A key that lacks either marker gives a null tag, which is
     * not in the set, so such keys are never skipped here.
     */
    private static final Set<String> IGNORED_TAGS = new HashSet<>();
    static {
        IGNORED_TAGS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        IGNORED_TAGS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        IGNORED_TAGS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The holder class is initialised on the first getInstance call, so the single instance is
     * created lazily, and class initialisation makes that thread-safe.
     */
    private static class SingletonHolder {
        private static final ReportLogger INSTANCE = new ReportLogger();
    }

    public static ReportLogger getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private ReportLogger() {
    }

    public void logWithLevel(String key, String info, JSONObject jsonObject) {
        if (IGNORED_TAGS.contains(extractTag(key))) {
            return;
        }

        // jsonObject must be non-null here and in logJsonObject, since both methods dereference
        // it.
        int level = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (level < LOG_LEVEL_THRESHOLD) {
            return;
        }

        if (ApiSecrets.isEnabled()) {
            // The level is boxed for String.format together with the key and the info text.
            String fullLogInfo = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), key, info, Integer.valueOf(level));
            logDebug(key, fullLogInfo);
        }
    }

    public void logJsonObject(String key, String info, JSONObject jsonObject) {
        if (IGNORED_TAGS.contains(extractTag(key))) {
            return;
        }

        if (ApiSecrets.isEnabled()) {
            String fullLogInfo = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), key, info, jsonObject.toString());
            logInfo(key, fullLogInfo);
        }
    }

    public void logDebug(String key, String info) {
        String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        writeLogAsync(logTag, key, info);
    }

    public void logInfo(String key, String info) {
        String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        writeLogAsync(logTag, key, info);
    }

    private String extractTag(String key) {
        // The tag starts 6 characters after the first marker and ends at the first index of the
        // second marker; if the second marker comes before that start, substring throws
        // StringIndexOutOfBoundsException.
        int indexPos = key.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (indexPos == -1 || key.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) == -1) {
            return null;
        } else {
            // key must be non-null, because indexOf is called on it.
            return key.substring(indexPos + 6, key.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    private String buildLogLine(String logTag, String key) {
        int indexPos = key.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String extractString;
        if (indexPos == -1 || key.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) == -1) {
            // Without both markers, the whole key goes into the line.
            extractString = key;
        } else {
            // The offset here is 5, while extractTag uses 6.
            extractString = key.substring(indexPos + 5, key.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        extractString = logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + extractString;
        return extractString;
    }

    private void writeLogAsync(final String logTag, final String key, final String info) {
        // Each call makes its own executor for one task, so writes from separate calls can run at
        // the same time and finish in any order.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                String logLine = buildLogLine(logTag, key);


                // The folder date comes from ServerClock, while the time in the file name comes
                // from the device clock, so the two can fall on different days.
                Date nowDate = new Date(ServerClock.getInstance().now());
                String logDate = DateFormatUtils.format(nowDate, DateStyle.YYYY_MM_DD);
                String logDirectoryPath = prepareLogDir(logDate);
                if (logDirectoryPath == null) {
                    // A failed listing of the root drops the entry without writing it.
                    return;
                }

                String roughTimeString = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), logLine, DateFormatUtils.format(new Date(System.currentTimeMillis()), DateStyle.HH_MM_SS_MERGE));
                // Only the file-name part is sanitised; the directory path is used as returned.
                String filePath = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), logDirectoryPath, sanitizeText(roughTimeString));
                FileUtils2.writeText(filePath, info, false);
            }
        });
    }

    private String sanitizeText(String text) {
        return text.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 准备日志目录
     * 在外部存储创建日志根目录和以日期命名的子目录，
     * 根目录下只保留最新修改的三个条目
     *
     * @param timeSubDir 以时间命名的子目录
     * @return 返回日志文件目录内的绝对路径，失败会返回null
     */
    private String prepareLogDir(String timeSubDir) {
        String rootDirectoryPath = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Environment.getExternalStorageDirectory());
        File rootDirectory = new File(rootDirectoryPath);
        if (!rootDirectory.exists()) {
            // The mkdirs result is not checked; if the directory is still missing, listFiles
            // returns null and the method returns null below.
            rootDirectory.mkdirs();
        }

        File[] childFiles = rootDirectory.listFiles();
        if (childFiles == null) {
            return null;
        }

        // Sorts oldest first by last-modified time, so the entries to delete come first.
        Arrays.sort(childFiles, new Comparator() {
            public int compare(Object o1, Object o2) {
                return compareByModified((File) o1, (File) o2);
            }

            public int compareByModified(File file1, File file2) {
                // Only the sign of the long difference is returned, so large time gaps cannot
                // overflow an int.
                final long diff = file1.lastModified() - file2.lastModified();
                if (diff > 0) {
                    return 1;
                } else if (diff == 0) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });

        int childDirsCount = childFiles.length;
        // For example, with 5 entries the 2 oldest (indexes 0 and 1) are deleted, files and
        // folders alike. Pruning happens before today's folder is made, so the root can hold four
        // entries afterwards.
        if (childDirsCount > 3) {
            int deleteDirCount = childDirsCount - 3;
            for (int index = 0; index < deleteDirCount; index++) {
                File file = childFiles[index];
                FileUtils2.deleteRecursively(file.getAbsolutePath());
            }
        }

        File todayLogSubDir = new File(rootDirectoryPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + timeSubDir);
        // Both branches return the same absolute path, whether or not mkdirs succeeds; null comes
        // only from the listing step above.
        if (!todayLogSubDir.exists() && todayLogSubDir.mkdirs()) {
            return todayLogSubDir.getAbsolutePath();
        } else {
            return todayLogSubDir.getAbsolutePath();
        }
    }

}
