package com.bbpos.emvswipe;

import android.util.Log;

/**
 * The SDK's debug log. Off until {@link #setEnabled(boolean)} turns it on; every level writes to
 * the Android log under one tag.
 */
public final class Logger {
    private static final String TAG = "EmvSwipe";

    /**
     * Volatile so a setEnabled on one thread is seen by logging on any other.
     */
    private static volatile boolean enabled;

    private Logger() {
    }

    public static void init() {
        // Turns logging off again, the same as the starting state.
        enabled = false;
    }

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public static void log(String message) {
        if (enabled) {
            Log.d(TAG, message);
        }
    }

    /**
     * Same as log, at debug level.
     */
    public static void debug(String message) {
        log(message);
    }

    public static void info(String message) {
        if (enabled) {
            Log.i(TAG, message);
        }
    }

    /**
     * Same as log, at debug level.
     */
    public static void write(String message) {
        log(message);
    }
}
