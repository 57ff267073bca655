package com.bbpos.bbdevice.ota;

import android.util.Log;

/**
 * The OTA controller's debug log: every message goes to the Android log under one tag.
 */
public final class OtaLogger {
    private static final String TAG = "BBDeviceOTA";

    private OtaLogger() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
