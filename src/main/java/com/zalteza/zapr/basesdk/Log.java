/*
 * Forwards SDK log calls to android.util.Log; printStackTrace logs the exception's message and
 * stack trace at error level under tag "Log".
 */
package com.zalteza.zapr.basesdk;

/**
 * Logging wrapper for the SDK, handing on to android.util.Log.
 */
public class Log {

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }

    public static void printStackTrace(Exception e) {
        android.util.Log.e("Log", e.getMessage(), e);
    }
}
