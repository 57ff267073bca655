package com.stripe.core.power

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.stripe.core.dagger.ForApplication
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Holds the latest power source for subscribers; the value is read once at construction and
 * changes afterwards only through setConnected or setDisconnected.
 */
class PowerRepository(
    @ForApplication val context: Context
) {
    private val _powerSource = BehaviorSubject.create<PowerSource>()
    val powerSource: Observable<PowerSource> = _powerSource

    init {
        // Runs before any subscriber can attach, so the subject already has a value to replay.
        pollPowerSource()
    }

    private fun pollPowerSource() {
        val intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)

        // A null receiver returns the current sticky battery intent without registering, so no
        // unregister is needed; if no intent is available, the -1 default falls through to
        // disconnected.
        @Suppress("DEPRECATION")
        when (context.registerReceiver(null, intentFilter)?.getIntExtra(
            BatteryManager.EXTRA_PLUGGED,
            -1
        )) {
            // when device is charged over USB
            BatteryManager.BATTERY_PLUGGED_USB,
            // when device is charged over AC adapter
            BatteryManager.BATTERY_PLUGGED_AC,
            // when device is charged over wireless means
            BatteryManager.BATTERY_PLUGGED_WIRELESS
                -> setConnected()
            // when device is running on battery i.e. not connected
            else -> setDisconnected()
        }
    }


    fun setConnected() {
        _powerSource.onNext(PowerSource.Connected)
    }

    fun setDisconnected() {
        _powerSource.onNext(PowerSource.Disconnected)
    }
}
