/*
 * Gathers the release-build modules, including the binding that makes control receiver
 * initialization a no-op.
 */
package com.stripe.updater.dagger.component

import com.stripe.updater.controlreceiver.release.dagger.ReleaseControlReceiverModule

import dagger.Module

@Module(
    includes = [
        NetworkModule::class,
        UatProvisioningFlowModule::class,
        ReleaseControlReceiverModule::class
    ]
)
object ReleaseModule
