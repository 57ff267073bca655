package com.stripe.core.device

import android.annotation.SuppressLint
import android.os.Build

/**
 * Reads [android.os.Build] through an instance, so the values can be replaced where needed.
 */
open class BuildWrapper {
    open val model: String
        get() = Build.MODEL

    open val display: String
        get() = Build.DISPLAY

    open val versionRelease: String
        get() = Build.VERSION.RELEASE

    /**
     * The hardware serial number; a device owner may read it.
     */
    open val serial: String
        /**
         * Without READ_PHONE_STATE or device-owner rights, getSerial throws SecurityException; the
         * lint suppression does not change that.
         */
        @SuppressLint("MissingPermission", "HardwareIds")
        get() = Build.getSerial()
}
