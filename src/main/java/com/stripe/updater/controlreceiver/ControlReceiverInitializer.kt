package com.stripe.updater.controlreceiver

import android.app.Application

/**
 * Interface for initialize control receiver.
 */
interface ControlReceiverInitializer {
    /**
     * Called with the Application so implementations can register receivers against the
     * application context.
     */
    fun initialize(context: Application)
}
