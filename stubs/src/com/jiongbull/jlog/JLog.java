/*
 * Replacement of the unserved JLog logger: writes to logcat and accepts null messages.
 */
package com.jiongbull.jlog;

import android.util.Log;

public final class JLog {
    private static final String TAG = "JLog";

    private JLog() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
