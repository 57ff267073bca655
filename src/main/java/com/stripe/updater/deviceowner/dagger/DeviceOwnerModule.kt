/*
 * Supplies Dagger with the ComponentName of UpdaterDeviceAdminReceiver, built from the application
 * context and tagged DeviceAdmin so device-admin code can inject that receiver's component.
 */
package com.stripe.updater.deviceowner.dagger

import android.content.ComponentName
import android.content.Context
import com.stripe.core.dagger.DeviceAdmin
import com.stripe.core.dagger.ForApplication
import com.stripe.updater.deviceowner.UpdaterDeviceAdminReceiver
import dagger.Module
import dagger.Provides

@Module
object DeviceOwnerModule {
    @Provides
    @DeviceAdmin
    fun provideUpdaterDeviceAdminReceiverComponentName(
        @ForApplication context: Context
    ): ComponentName =
        ComponentName(context, UpdaterDeviceAdminReceiver::class.java)
}
