package net.nend.android.adobeair;

import android.util.Log;

/**
 * Internal logger for {@link NendExtension}.<br>
 * This logger writes logs if and only if {@link #DEBUG} is true.
 */
class Logger {

    private static final String PREFIX = "[nend-AdobeAir]";
    /**
     * A compile-time false, so every method logs nothing. Message strings built at call sites are
     * still concatenated.
     */
    private static final boolean DEBUG = false;

    static void d(String tag, String msg) {
        if (DEBUG) {
            // The tag is the prefix joined directly to the caller's tag, for example
            // "[nend-AdobeAir]BannerAdContext".
            Log.d(PREFIX + tag, msg);
        }
    }

    static void w(String tag, String msg) {
        if (DEBUG) {
            Log.w(PREFIX + tag, msg);
        }
    }

    static void w(String tag, String msg, Throwable t) {
        if (DEBUG) {
            Log.w(PREFIX + tag, msg, t);
        }
    }

    static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(PREFIX + tag, msg);
        }
    }

    static void e(String tag, String msg, Throwable t) {
        if (DEBUG) {
            Log.e(PREFIX + tag, msg, t);
        }
    }
}
