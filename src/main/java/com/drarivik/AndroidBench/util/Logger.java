/*
 * Writes info logs only while enabled, which starts false; log returns the latest Log.i result, or
 * 0 if none yet.
 */
package com.drarivik.AndroidBench.util;

import android.util.Log;

public final class Logger {

    private static int lastResult;

    private static boolean enabled = false;

    public static int log(final String tag, final String str) {
        if (enabled) {
            lastResult = Log.i(tag, str);
        }
        return lastResult;
    }

}
