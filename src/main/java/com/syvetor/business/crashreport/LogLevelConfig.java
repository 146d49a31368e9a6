/*
 * Holds the minimum priority that Logger will write, plus fixed file and console switches. The
 * constructor resolves the threshold once from a decoded setting, and isLoggable then passes any
 * priority at or above it.
 */
package com.syvetor.business.crashreport;

import com.syvetor.vipgift.StringDecoder;

class LogLevelConfig {

    private final int defaultLevel = 100;// 默认级别高于所有优先级，即不输出日志

    private int level = defaultLevel;

    private final boolean fileLogging = false;

    private final boolean consoleLogging = true;

    final boolean isLoggable(int level) {
        // Example: with the threshold at WARN (5), DEBUG (3) is rejected and ERROR (6) passes.
        // With the default of 100, every Logger constant up to ASSERT (7) is rejected.
        if (level < this.level) {
            return false;
        }
        return true;
    }

    LogLevelConfig() {
        loadLevel();
    }

    private synchronized void loadLevel() {
        String levlCfg = StringDecoder.decode(new byte[] {}, new byte[] {});
        if (levlCfg != null) {
            // Compares the setting with six names in order and takes the first match; a null or
            // unmatched setting keeps the default threshold.
            if (levlCfg.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                level = Logger.ASSERT;
            } else if (levlCfg.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                level = Logger.ERROR;
            } else if (levlCfg.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                level = Logger.WARN;
            } else if (levlCfg.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                level = Logger.INFO;
            } else if (levlCfg.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                level = Logger.DEBUG;
            } else if (levlCfg.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                level = Logger.VERBOSE;
            }
        }
    }

    final boolean isFileLogging() {
        return fileLogging;
    }

    final boolean isConsoleLogging() {
        return consoleLogging;
    }
}
