/*
 * Supplies per-request context for CrpcClient calls. Device info is the plymouthDeviceInfo part of
 * ApiDeviceInfoProvider's result, version info is the injected VersionInfoPb returned unchanged,
 * and the local IP comes from ConnectivityRepository.
 */
package com.stripe.updater.crpcclient

import com.stripe.core.connectivity.ConnectivityRepository
import com.stripe.core.crpcclient.CrpcClient
import com.stripe.core.device.ApiDeviceInfoProvider
import com.stripe.proto.model.common.CommonModel.VersionInfoPb
import com.stripe.proto.model.common.DeviceModel.DeviceInfo

import javax.inject.Inject

class UpdaterCrpcRequestContextProvider @Inject constructor(
    private val connectivityRepository: ConnectivityRepository,
    private val deviceInfoProvider: ApiDeviceInfoProvider,
    private val versionInfo: VersionInfoPb
) : CrpcClient.CrpcRequestContextProvider {
    override fun getDeviceInfo(): DeviceInfo {
        return deviceInfoProvider.getDeviceInfo().plymouthDeviceInfo
    }

    override fun getVersionInfo(): VersionInfoPb {
        return versionInfo
    }

    override fun getSessionToken(): String {
        return ""
    }

    override fun getLocalIp(): String {
        // A null ipAddress becomes an empty string to satisfy the non-null String return type.
        return connectivityRepository.ipAddress ?: ""
    }
}
