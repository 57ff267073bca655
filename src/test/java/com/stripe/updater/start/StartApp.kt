package com.stripe.updater.start

import com.stripe.updater.fragments.R
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The start (README "Start"): boots the app on the played device against the Warden stand-in and
 * does the steps of -Dsteps like a user at the device, printing the screen and the device after
 * each, with a PNG of the screen under target/start/.
 *
 *   mvn -B test -Dtest=StartApp -Dsteps="update wifi back" [-Dcatalogue=folder]
 *
 * Steps: update, wifi, back, offline, online, unplug, plug.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        // Reports and PNGs go under -Dstart.dir, default target/start, and the prepared catalogue
        // goes in its catalogue subfolder.
        val target = File(System.getProperty("start.dir", "target/start"))
        val source = File(System.getProperty("catalogue", "stubs/catalogue/sample"))
        val device = Device()
        val catalogue = Device.catalogue(source, File(target, "catalogue"))
        device.boot(catalogue)
        println("Warden stand-in at ${device.standIn.url} serving $catalogue")
        device.home()
        device.report("start", target)
        device.bootReport()
        // The finally shuts the device down even when a step fails or an unknown step throws.
        try {
            // Steps are split on single spaces and blank pieces are dropped, so doubled spaces are
            // harmless and an empty -Dsteps gives only the "start" report.
            for (step in System.getProperty("steps", "").split(' ').filter { it.isNotBlank() }) {
                when (step) {
                    "update" -> if (!device.update()) println("(Update button not shown)")
                    "wifi" -> if (!device.tap(R.id.wifiButton)) println("(Wi-Fi button not shown)")
                    "back" -> device.back()
                    "offline", "online" -> device.network(step == "online")
                    "unplug", "plug" -> device.power(step == "plug")
                    else -> throw IllegalArgumentException("Unknown step $step")
                }
                // Each step is reported under its own name, after the screen shown at boot was
                // reported as "start".
                device.report(step, target)
            }
        } finally {
            device.shutdown()
        }
    }
}
