/*
 * Fixed screen settings for each power state. On power, the screen is at full brightness with a
 * one-day timeout (86,400,000 ms); off power, it is at half brightness with a three-minute timeout
 * (180,000 ms).
 */
package com.stripe.updater.power

import androidx.annotation.FloatRange
import java.time.Duration

sealed class ScreenConfiguration(
        @FloatRange(from = 0.0, to = 1.0) val brightness: Float,
        val turnOffAfterMillis: Long
) {
    object Connected : ScreenConfiguration(
            brightness = 1.0f,
            turnOffAfterMillis = Duration.ofDays(1).toMillis()
    )

    object Disconnected : ScreenConfiguration(
            brightness = 0.5f,
            turnOffAfterMillis = Duration.ofMinutes(3).toMillis()
    )
}
