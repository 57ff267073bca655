package com.stripe.core.device

/**
 * Facts about the device the app runs on, as its platform reports them.
 */
interface PlatformDeviceInfo {
    /**
     * All four go into every DeviceInfo and none may be null.
     */
    val serialNumber: String
    val hardwareModel: String
    val osVersion: String
    val firmwareVersion: String
}
