/*
 * Bundles nine Dagger modules for the updater's own objects: the application, package handling and
 * its receivers, activities and fragments, the main activity intent, the background service and
 * Room storage. A component includes them all by naming this module.
 */
package com.stripe.updater.dagger.component

import com.stripe.core.dagger.modules.ApplicationModule
import com.stripe.updater.dagger.modules.ActivityModule
import com.stripe.updater.dagger.modules.MainActivityIntentModule
import com.stripe.updater.fragments.dagger.FragmentFactoryModule
import com.stripe.updater.fragments.dagger.FragmentModule
import com.stripe.updater.packages.dagger.PackagesModule
import com.stripe.updater.packages.dagger.ReceiversModule
import com.stripe.updater.service.dagger.UpdaterServiceModule
import com.stripe.updater.storage.dagger.RoomModule
import dagger.Module

/**
 * The app's own bindings: application, packages, screens, the service and storage.
 */
@Module(
    includes = [
        ApplicationModule::class,
        PackagesModule::class,
        ReceiversModule::class,
        ActivityModule::class,
        FragmentModule::class,
        FragmentFactoryModule::class,
        MainActivityIntentModule::class,
        UpdaterServiceModule::class,
        RoomModule::class,
    ]
)
/**
 * Declares no provides methods itself, so a new binding here means adding its module to includes.
 */
object ServicesModule
