/*
 * Builds a CheckAppVersionRequest from the device info and from the installed packages, each
 * reduced to its package name and version name. It sends the request through WardenApi and returns
 * the CrpcResponse unchanged for UpdatesRepository to sort into success or error.
 */
package com.stripe.updater.updates

import com.stripe.core.crpcclient.CrpcResponse
import com.stripe.core.device.ApiDeviceInfoProvider
import com.stripe.proto.api.warden.WardenApi
import com.stripe.proto.api.warden.WardenService.AppVersionPb
import com.stripe.proto.api.warden.WardenService.CheckAppVersionRequest
import com.stripe.proto.api.warden.WardenService.CheckAppVersionResponse
import com.stripe.updater.packages.InstallManager

class WardenService(
    private val apiDeviceInfoProvider: ApiDeviceInfoProvider,
    private val installManager: InstallManager,
    private val wardenApi: WardenApi
) {

    /**
     * Blocking: sends the device info and the installed apps, and gets the updates they need.
     */
    fun checkAppVersion(): CrpcResponse<CheckAppVersionResponse> {
        // The device info is read from the provider on every call, so each request reflects the
        // device's current state.
        val request = CheckAppVersionRequest.newBuilder()
            .setDeviceInfo(apiDeviceInfoProvider.getDeviceInfo().plymouthDeviceInfo)
            .addAllInstalledApps(
                installManager.installedPackages.map {
                    // Each installed package becomes one AppVersionPb, in the order installManager
                    // lists them.
                    AppVersionPb.newBuilder()
                        .setPackageName(it.packageName)
                        .setVersionName(it.versionName)
                        .build()
                }
            )
            .build()
        return wardenApi.checkAppVersion(request)
    }
}
