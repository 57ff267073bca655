/*
 * Dagger module that returns BBPOSDeviceOwnerPlatformAdapter as the
 * DeviceOwnerService.PlatformAdapter binding, so DeviceOwnerService receives the
 * CustServiceManager-backed implementation wherever the interface is injected.
 */
package com.stripe.updater.bbpos.dagger

import com.stripe.updater.bbpos.BBPOSDeviceOwnerPlatformAdapter
import com.stripe.updater.deviceowner.DeviceOwnerService

import dagger.Module
import dagger.Provides

@Module
object UpdaterBBPOSModule {
    @Provides
    fun provideDeviceOwnerServicePlatformAdapter(
        bbposDeviceOwnerPlatformAdapter: BBPOSDeviceOwnerPlatformAdapter
    ) :
        DeviceOwnerService.PlatformAdapter {
        return bbposDeviceOwnerPlatformAdapter
    }
}
