/*
 * Starts UpdaterService with the application context through startForegroundService, which obliges
 * the service to call startForeground promptly.
 */
package com.stripe.updater.service

import android.content.Context
import android.content.Intent

import com.stripe.core.dagger.ForApplication
import javax.inject.Inject

class UpdaterServiceLauncher @Inject constructor(
    @ForApplication @JvmField val context: Context
) {
    fun launch() {
        val intent = Intent(context, UpdaterService::class.java)
        context.startForegroundService(intent)
    }
}
