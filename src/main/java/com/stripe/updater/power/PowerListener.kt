/*
 * Applies a screen brightness and a screen-off timeout through DeviceOwnerService whenever the
 * power source changes. Calling start subscribes to the repository's power-source stream. Each
 * emission is mapped to a ScreenConfiguration, and its two values are pushed to the service.
 */
package com.stripe.updater.power

import com.stripe.core.power.PowerRepository
import com.stripe.core.power.PowerSource
import com.stripe.updater.deviceowner.DeviceOwnerService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class PowerListener(
        private val deviceOwnerService: DeviceOwnerService,
        private val powerRepository: PowerRepository
) {
    private val compositeDisposable = CompositeDisposable()

    private fun listenToPowerChanges() {
        // subscribeOn only moves the subscription to the main thread, and no observeOn is applied.
        // Each call to start adds another subscription.
        compositeDisposable.addAll(powerRepository.powerSource
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(::onPowerSource))
    }

    private fun onPowerSource(powerSource: PowerSource) {
        val config = when (powerSource) {
            PowerSource.Connected -> ScreenConfiguration.Connected
            PowerSource.Disconnected -> ScreenConfiguration.Disconnected
        }

        deviceOwnerService.setScreenBrightness(config.brightness)
        deviceOwnerService.setScreenTurnOffAfterMillis(config.turnOffAfterMillis)
    }

    fun start() {
        listenToPowerChanges()
    }
}
