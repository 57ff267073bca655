/*
 * Groups ServicesModule and AndroidPlatformModule; ReleaseAppComponent includes it alongside
 * ReleaseModule.
 */
package com.stripe.updater.dagger.component

import dagger.Module

@Module(
    includes = [
        ServicesModule::class,
        AndroidPlatformModule::class,
    ]
)
object CommonModule
