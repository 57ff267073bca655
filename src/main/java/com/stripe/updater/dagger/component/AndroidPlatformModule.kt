/*
 * Gathers six Dagger modules by inclusion: Android injection, system services, scheduling, the
 * BBPOS hardware and device-owner setup. A component then lists this one module instead of all
 * six.
 */
package com.stripe.updater.dagger.component

import com.stripe.core.bbpos.dagger.BBPOSModule
import com.stripe.core.dagger.modules.SystemServiceModule
import com.stripe.core.scheduling.dagger.SchedulingModule
import com.stripe.updater.bbpos.dagger.UpdaterBBPOSModule
import com.stripe.updater.deviceowner.dagger.DeviceOwnerModule
import dagger.Module
import dagger.android.AndroidInjectionModule

/**
 * Android injection, system services, dispatchers and the device's platform (BBPOS, device owner).
 */
@Module(
    includes = [
        AndroidInjectionModule::class,
        SystemServiceModule::class,
        SchedulingModule::class,
        BBPOSModule::class,
        UpdaterBBPOSModule::class,
        DeviceOwnerModule::class,
    ]
)
/**
 * The object has no members, so every binding comes from the included modules.
 */
object AndroidPlatformModule
