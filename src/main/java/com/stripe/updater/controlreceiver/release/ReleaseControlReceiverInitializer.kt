package com.stripe.updater.controlreceiver.release

import android.app.Application

import com.stripe.updater.controlreceiver.ControlReceiverInitializer

import javax.inject.Inject

/**
 * Interface implementation for release version; initialization does nothing.
 */
class ReleaseControlReceiverInitializer @Inject constructor() : ControlReceiverInitializer {
    /**
     * Empty on purpose, so release builds register no control receiver.
     */
    override fun initialize(context: Application) {
    }
}
