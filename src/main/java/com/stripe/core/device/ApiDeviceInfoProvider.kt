package com.stripe.core.device

import com.stripe.core.connectivity.ConnectivityRepository
import com.stripe.proto.model.common.DeviceModel.DeviceInfo

/**
 * Supplies the device info for API requests: the platform facts plus the current IP address.
 */
class ApiDeviceInfoProvider(
    private val connectivityRepository: ConnectivityRepository,
    private val deviceInfoRepository: DeviceInfoRepository
) {
    /**
     * Built at each call, so the IP address is the current one; an unknown address is left empty.
     */
    fun getDeviceInfo(): ApiDeviceInfo {
        // A new builder on every call, so one call's IP address never carries into the next.
        val builder = deviceInfoRepository.deviceInfoBuilder()
        // Protobuf setters reject null, so the address is set only when it is known.
        connectivityRepository.ipAddress?.let { builder.setIpAddress(it) }
        return ApiDeviceInfo(builder.build())
    }

    data class ApiDeviceInfo(val plymouthDeviceInfo: DeviceInfo)
}
