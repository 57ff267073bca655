/*
 * Binds ControlReceiverInitializer to the release implementation, whose initialize does nothing,
 * so components including this module get a no-op control receiver setup.
 */
package com.stripe.updater.controlreceiver.release.dagger

import com.stripe.updater.controlreceiver.ControlReceiverInitializer
import com.stripe.updater.controlreceiver.release.ReleaseControlReceiverInitializer

import dagger.Binds
import dagger.Module

@Module
abstract class ReleaseControlReceiverModule {
    @Binds
    abstract fun bindControlReceiverInitializer(
        releaseControlReceiverInitializer: ReleaseControlReceiverInitializer
    ): ControlReceiverInitializer
}
