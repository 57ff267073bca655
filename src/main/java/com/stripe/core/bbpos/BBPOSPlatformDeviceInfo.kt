package com.stripe.core.bbpos

import com.stripe.core.device.BuildWrapper
import com.stripe.core.device.PlatformDeviceInfo

/**
 * Platform facts of the card-reader device, read from its build properties.
 */
class BBPOSPlatformDeviceInfo(
    private val build: BuildWrapper
) : PlatformDeviceInfo {
    /**
     * All four values come from the build properties; nothing is asked of the reader itself.
     */
    override val serialNumber: String
        get() = build.serial

    override val hardwareModel: String
        get() = build.model

    override val osVersion: String
        get() = build.versionRelease

    /**
     * The firmware version is the build's display string.
     */
    override val firmwareVersion: String
        get() = build.display
}
