/*
 * Turns the system's power connected and disconnected broadcasts into calls on a PowerRepository;
 * registering with INTENT_FILTER makes only those two actions arrive.
 */
package com.stripe.core.power

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * Passes power connect and disconnect broadcasts on to the repository.
 */
class PowerReceiver(
    private val repository: PowerRepository
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Any other action has no effect, since the when has no else branch.
        when (intent.action) {
            Intent.ACTION_POWER_CONNECTED -> repository.setConnected()
            Intent.ACTION_POWER_DISCONNECTED -> repository.setDisconnected()
        }
    }

    companion object {
        /** The broadcasts this receiver handles. */
        val INTENT_FILTER = IntentFilter().apply {
            addAction(Intent.ACTION_POWER_CONNECTED)
            addAction(Intent.ACTION_POWER_DISCONNECTED)
        }
    }
}
