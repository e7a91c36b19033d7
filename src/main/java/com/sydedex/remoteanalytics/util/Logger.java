/*
 * Thin wrapper over android.util.Log under one tag, where every method except e() prints only
 * while isDebug is true.
 */
package com.sydedex.remoteanalytics.util;

import android.util.Log;

public class Logger {
    public static final String TAG = "hippo_sdk";

    /**
     * Public and mutable, read on every call; left false, only e() messages reach the log.
     */
    public static boolean isDebug = false;

    public static void v(String msg) {
        if (isDebug) {
            Log.v(TAG, msg);
        }
    }

    public static void d(String msg) {
        if (isDebug) {
            Log.d(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (isDebug) {
            Log.i(TAG, msg);
        }
    }

    public static void w(String msg) {
        if (isDebug) {
            Log.w(TAG, msg);
        }
    }

    // Errors are logged even when debug logging is off.
    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void currentThread() {
        if (isDebug) {
            Log.d(TAG, "The current thread is " + Thread.currentThread().getName());
        }
    }
}
