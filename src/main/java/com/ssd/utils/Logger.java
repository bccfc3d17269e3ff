/*
 * Level filter over android.util.Log, with one static threshold shared by the whole process.
 */
package com.ssd.utils;

import android.util.Log;

/**
 * Writes through android.util.Log the messages whose priority is at or above the level.
 */
public final class Logger {
    /**
     * The VERBOSE default lets every message through; setLogLevel(Log.WARN) keeps only w and e,
     * because Log's priorities rise from VERBOSE to ERROR.
     */
    private static int logLevel = Log.VERBOSE;

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void v(String tag, String message) {
        if (logLevel <= Log.VERBOSE) {
            Log.v(tag, message);
        }
    }

    public static void d(String tag, String message) {
        if (logLevel <= Log.DEBUG) {
            Log.d(tag, message);
        }
    }

    public static void i(String tag, String message) {
        if (logLevel <= Log.INFO) {
            Log.i(tag, message);
        }
    }

    public static void w(String tag, String message) {
        if (logLevel <= Log.WARN) {
            Log.w(tag, message);
        }
    }

    public static void e(String tag, Throwable throwable) {
        if (logLevel <= Log.ERROR) {
            // String.valueOf turns a null message into the text "null", and the stack trace is
            // still logged.
            Log.e(tag, String.valueOf(throwable.getMessage()), throwable);
        }
    }
}
