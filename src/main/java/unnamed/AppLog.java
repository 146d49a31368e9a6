/*
 * Static logging front end over android.util.Log. Each call first passes shouldLog, which needs
 * the global switch on and the caller's tag not filtered, then buildTag forms the final tag. Long
 * info, debug and verbose messages are split into chunks, and error and info output can also go to
 * a log file.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.config.PathConfig;
import com.telmeno.core.base.log.LogTagFilter;
import com.telmeno.core.base.utils.FileUtil;

public class AppLog {

    /**
     * Chunk size in characters for the splitting loops; a 9500-character message goes out as 4000,
     * 4000 and 1500.
     */
    public final static int MAX_LOG_LENGTH = 4000;

    private static final String TAG_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Starts false, so nothing is logged until setLoggable(true) is called.
     */
    private static boolean loggable;

    /**
     * 设置是否可能要打日志
     * @param logSwitch 日志开关
     */
    public static void setLoggable(boolean logSwitch) {
        loggable = logSwitch;
    }

    public static boolean isLoggable() {
        return loggable;
    }

    /**
     * 检查 tag 打印权限，True 则代表可能打印
     */
    private static boolean shouldLog(String tag) {
        // The filter is only consulted when logging is on, and it sees the raw tag before buildTag
        // changes it.
        if (loggable) {
            return !LogTagFilter.getInstance().isTagFiltered(tag);
        }

        return false;
    }

    public static void logThrowable(String tag, Throwable tr) {
        if (shouldLog(tag)) {
            String err = tr.getMessage();
            // Without a message the stack trace goes to standard error; otherwise only the message
            // is logged, through logError.
            if (err == null) {
                tr.printStackTrace();
            } else {
                logError(tag, err);
            }
        }
    }

    public static void logErrorAndFile(String tag, String msg, boolean toFile) {
        if (shouldLog(tag)) {
            String _tag = buildTag(tag);
            // A null message is dropped after the tag was already built.
            if (msg == null) {
                return;
            }
            Log.e(_tag, msg);
            // The file line is the built tag and message between two decoded strings, ending in
            // CRLF.
            if (toFile) {
                FileUtil.appendText(((PathConfig) null).logFilePath, StringDecoder.decode(new byte[]{}, new byte[]{}) + _tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg + "\r\n");
            }
        }
    }

    public static void logError(String tag, String msg) {
        logErrorAndFile(tag, msg, false);
    }

    public static void logInfoAndFile(String tag, String msg, boolean toFile) {
        if (shouldLog(tag)) {
            String _tag = buildTag(tag);
            if (msg == null) {
                return;
            }
            // Full chunks are logged while more than MAX_LOG_LENGTH characters remain, then the
            // call below logs the rest; exactly 4000 characters skips the loop.
            if (msg.length() > MAX_LOG_LENGTH) {
                while (msg.length() > MAX_LOG_LENGTH) {
                    Log.i(_tag, msg.substring(0, MAX_LOG_LENGTH));
                    msg = msg.substring(MAX_LOG_LENGTH);
                }
            }
            Log.i(_tag, msg);
            // msg now holds only the last chunk, so a long message reaches the file as just that
            // remainder.
            if (toFile) {
                FileUtil.appendText(((PathConfig) null).logFilePath, StringDecoder.decode(new byte[]{}, new byte[]{}) + _tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg + "\r\n");
            }
        }
    }

    public static void logInfo(String tag, String msg) {
        logInfoAndFile(tag, msg, false);
    }

    public static void logDebug(String tag, String msg) {
        if (shouldLog(tag)) {
            String _tag = buildTag(tag);
            if (msg == null) {
                return;
            }
            if (msg.length() > MAX_LOG_LENGTH) {
                while (msg.length() > MAX_LOG_LENGTH) {
                    Log.d(_tag, msg.substring(0, MAX_LOG_LENGTH));
                    msg = msg.substring(MAX_LOG_LENGTH);
                }
            }
            Log.d(_tag, msg);
        }
    }

    public static void logDebugWithThrowable(String tag, String msg, Throwable tr) {
        if (shouldLog(tag)) {
            String _tag = buildTag(tag);
            if (msg == null) {
                return;
            }
            // This path does not split long messages and passes the throwable to Log.d.
            Log.d(_tag, msg, tr);
        }
    }

    public static void logWarn(String tag, String msg) {
        if (shouldLog(tag)) {
            String _tag = buildTag(tag);
            if (msg == null) {
                return;
            }
            Log.w(_tag, msg);
        }
    }

    public static void logVerbose(String tag, String msg) {
        if (shouldLog(tag)) {
            String _tag = buildTag(tag);
            if (msg == null) {
                return;
            }
            if (msg.length() > MAX_LOG_LENGTH) {
                while (msg.length() > MAX_LOG_LENGTH) {
                    Log.v(_tag, msg.substring(0, MAX_LOG_LENGTH));
                    msg = msg.substring(MAX_LOG_LENGTH);
                }
            }
            Log.v(_tag, msg);
        }
    }

    /**
     * 根据 tag 建立完整的日志标签
     */
    private static String buildTag(String tag) {
        // Null or empty tags get a fixed decoded tag.
        if (TextUtils.isEmpty(tag)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // A tag already starting with TAG_PREFIX is returned unchanged so the prefix is not added
        // twice.
        if (tag.startsWith(TAG_PREFIX)) {
            return tag;
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + tag;
    }

    /**
     * Public way for other packages to get a LogFileWriter, whose constructor is package-private.
     */
    public static LogFileWriter newFileLog(String filename) {
        return new LogFileWriter(filename);
    }
}
