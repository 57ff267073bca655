package com.stripe.core.device

import com.stripe.proto.model.common.DeviceModel.DeviceInfo

/**
 * Turns the platform facts into the device info sent with API requests.
 */
class DeviceInfoRepository(
    private val platformDeviceInfo: PlatformDeviceInfo
) {
    /**
     * A builder holding the platform facts; callers add what changes between calls.
     */
    fun deviceInfoBuilder(): DeviceInfo.Builder = DeviceInfo.newBuilder()
        .setHardwareModel(platformDeviceInfo.hardwareModel)
        .setSerialNumber(platformDeviceInfo.serialNumber)
        .setOsVersion(platformDeviceInfo.osVersion)
        .setFirmwareVersion(platformDeviceInfo.firmwareVersion)
}
