/*
 * Boots the updater app through Device on a catalogue built for each test, then drives it with
 * Device's steps (update, tap, back, network, power) and checks the screen, installed packages,
 * pending update files, lock-task packages and the custservice flags. Every test calls start()
 * first, so boot and home come before any check, and the @After shutdown runs after each test.
 * InstallerSession.reports lets a test pick the install statuses for the next commits instead of
 * real installs. CustServiceContext.custService() hands back the same CustServiceManager the app
 * wrote to during the run.
 */
package com.stripe.updater.start

import android.app.ActivityManager
import android.app.admin.DevicePolicyManager
import android.content.pm.PackageInstaller
import android.provider.Settings
import com.stripe.updater.StripeReaderUpdaterApplication
import com.stripe.updater.fragments.R
import com.stripe.updater.service.UpdaterService
import java.io.File
import java.io.OutputStream
import java.io.PrintStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Each job of the app from its start (StripeReaderUpdaterApplication and its component, on the
 * device the start plays, against the Warden stand-in).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class UpdaterAppTest {
    @get:Rule
    val folder = TemporaryFolder()
    /**
     * The PrintStream given to Device writes to a null output stream, so anything Device prints to
     * it is dropped.
     */
    private val device = Device(PrintStream(OutputStream.nullOutputStream()))

    @After
    fun shutdown() = device.shutdown()

    /**
     * Boots on a catalogue of "<package> <version>" (an APK from stubs/catalogue), "<package> bytes"
     * (an entry that is no APK) or "<package> empty" (a tar without its APK).
     */
    private fun start(vararg apps: String) {
        // Each argument becomes source/<name>/<version>. The destructuring takes the first two
        // words, and an argument with one word throws IndexOutOfBoundsException.
        val source = folder.newFolder("source")
        for (app in apps) {
            val (name, version) = app.split(' ')
            val dir = File(source, "$name/$version").apply { mkdirs() }
            // "bytes" and "empty" are matched before the version branch, so they can never be used
            // as real versions. Any other version copies the manifest from the first
            // stubs/catalogue folder that has <name>/<version>/AndroidManifest.xml. For example,
            // "com.stripe.reader 2.0.0" needs such a folder, and first throws
            // NoSuchElementException if none exists.
            when (version) {
                "bytes" -> File(dir, "$name.apk").writeText("no APK")
                "empty" -> File(dir, "NOTICE").writeText("no APK")
                else -> File("stubs/catalogue").listFiles()!!
                    .map { File(it, "$name/$version/AndroidManifest.xml") }.first { it.isFile }
                    .copyTo(File(dir, "AndroidManifest.xml"))
            }
        }
        // The catalogue is built under folder.root/catalogue, apart from the source folder it is
        // made from.
        device.boot(Device.catalogue(source, File(folder.root, "catalogue")))
        device.home()
    }

    private fun screen() = device.activity!!.window.decorView.let { root ->
        listOf(R.id.helpfulText, R.id.updateButton, R.id.wifiButton, R.id.progressBar, R.id.versionName)
            .map { root.findViewById<android.view.View>(it)!! }
            .filter { it.isShown }
            .map { (it as? android.widget.TextView)?.text?.toString() ?: "progress" }
    }

    /**
     * An update counts as pending while a file for the package still exists under
     * filesDir/updates.
     */
    private fun pending(packageName: String) = File(device.app.filesDir, "updates/$packageName").exists()

    /**
     * This is a getter, so each use calls custService(), which returns the one manager of the run
     * until its resetter clears it.
     */
    private val custService get() = CustServiceContext.custService()

    /**
     * The lock-task packages of the device owner's component, as a set so their order plays no
     * part.
     */
    private fun lockTask() = device.app.getSystemService(DevicePolicyManager::class.java)!!
        .let { it.getLockTaskPackages(it.deviceOwnerComponentOnAnyUser).toSet() }

    @Test
    fun startUpSetsUpTheServiceReceiversAndDeviceOwner() {
        start()
        val app = device.app as StripeReaderUpdaterApplication
        // Starting alone leaves no database file at Device.DATABASE.
        assertFalse(app.getDatabasePath(Device.DATABASE).exists())
        val receivers = shadowOf(app).registeredReceivers.map { it.broadcastReceiver }
        assertTrue(app.installReceiver in receivers && app.uninstallReceiver in receivers)
        // single() also checks that exactly one service was started.
        val service = shadowOf(device.services.single())
        assertEquals(UpdaterService.NOTIFICATION_ID, service.lastForegroundNotificationId)
        assertFalse(service.isForegroundStopped)
        // Only the first six lines of ownerState are compared, each with its "owner:" prefix
        // removed.
        assertEquals(
            listOf(
                "device owner com.stripe.updater/.deviceowner.UpdaterDeviceAdminReceiver; permissions READ_PHONE_STATE granted",
                "lock task:   mode locked; packages [com.stripe.updater]",
                "preferred:   com.stripe.updater/.MainActivity for [MAIN, HOME, DEFAULT]",
                "global:      auto_time=1, auto_time_zone=0, stay_on_while_plugged_in=7",
                "system:      screen_brightness_mode=0, screen_brightness=128, screen_off_timeout=180000",
                "restricted:  no_safe_boot"
            ),
            device.ownerState().take(6).map { it.removePrefix("owner:       ") }
        )
        assertTrue(custService.isStatusBarAndNavBarHidden)
        assertEquals("true", custService.getProperty("persist.sys.statusbar.disable"))
    }

    @Test
    fun powerChangesSetBrightnessAndScreenTimeout() {
        start()
        val resolver = device.app.contentResolver
        // Plugged in, brightness goes to 255 and the screen timeout to 86400000 ms (24 h).
        // Unplugged, they go back to 128 and 180000 ms (3 min), the same values ownerState shows
        // after start.
        device.power(plugged = true)
        assertEquals("255", Settings.System.getString(resolver, Settings.System.SCREEN_BRIGHTNESS))
        assertEquals("86400000", Settings.System.getString(resolver, Settings.System.SCREEN_OFF_TIMEOUT))
        device.power(plugged = false)
        assertEquals("128", Settings.System.getString(resolver, Settings.System.SCREEN_BRIGHTNESS))
        assertEquals("180000", Settings.System.getString(resolver, Settings.System.SCREEN_OFF_TIMEOUT))
    }

    @Test
    fun setupScreenFollowsTheNetwork() {
        start()
        assertEquals(listOf("Ready to update", "Update", "Change Wi-Fi", "0.0.1.0"), screen())
        device.network(up = false)
        // With the network down, the Update button is hidden and the Wi-Fi button text changes.
        assertEquals(listOf("No connection", "Connect to Wi-Fi", "0.0.1.0"), screen())
    }

    @Test
    fun wifiButtonUnlocksTheSystemUiAndOpensWifiSettings() {
        start()
        device.tap(R.id.wifiButton)
        // The tap starts exactly one intent, the Wi-Fi settings action, and clears the custservice
        // flags that start-up had set.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, device.foreground.single().action)
        assertFalse(custService.isStatusBarAndNavBarHidden)
        assertEquals("false", custService.getProperty("persist.sys.statusbar.disable"))
    }

    @Test
    fun updateInstallsEachUpdateAndLaunchesTheReader() {
        // No statuses are queued, so InstallerSession installs both APKs for real. Both packages
        // join the lock-task set, both pending files are gone, and the reader's activity is the
        // one launched.
        start("com.stripe.reader 2.0.0", "com.stripe.kernel 1.4.0")
        device.update()
        assertEquals(listOf("com.stripe.kernel 1.4.0", "com.stripe.reader 2.0.0", "com.stripe.updater 0.0.1.0"), device.packages())
        assertEquals(setOf("com.stripe.updater", "com.stripe.reader", "com.stripe.kernel"), lockTask())
        assertFalse(pending("com.stripe.reader") || pending("com.stripe.kernel"))
        assertEquals("com.stripe.reader/.ReaderActivity", device.foreground.single().component!!.flattenToShortString())
    }

    @Test
    fun fetchErrorReturnsToSetupWithItsCode() {
        // An "empty" entry is a tar with no APK. The screen goes back to its setup texts with
        // error D in the first line.
        start("com.stripe.reader empty")
        device.update()
        assertEquals(listOf("Update failed (error D)", "Update", "Change Wi-Fi", "0.0.1.0"), screen())
    }

    @Test
    fun selfUpdateCommitsWithTheMainActivityIntentThenFinishes() {
        start("com.stripe.updater 0.0.2.0")
        device.update()
        assertEquals("com.stripe.updater/.MainActivity", device.startedActivities.single().component!!.flattenToShortString())
        assertTrue(device.activity!!.isFinishing)
        val activityManager = device.app.getSystemService(ActivityManager::class.java)!!
        assertEquals(ActivityManager.LOCK_TASK_MODE_NONE, activityManager.lockTaskModeState)
    }

    @Test
    fun everyListedInstallStatusCompletesTheWaitingInstall() {
        // Nine statuses, one per app. Each app's entry is "bytes", so without the queued reports
        // every install would fail to parse.
        val statuses = listOf(
            PackageInstaller.STATUS_SUCCESS, PackageInstaller.STATUS_FAILURE,
            PackageInstaller.STATUS_FAILURE_ABORTED, PackageInstaller.STATUS_FAILURE_BLOCKED,
            PackageInstaller.STATUS_FAILURE_CONFLICT, PackageInstaller.STATUS_FAILURE_INCOMPATIBLE,
            PackageInstaller.STATUS_FAILURE_INVALID, PackageInstaller.STATUS_FAILURE_STORAGE,
            PackageInstaller.STATUS_PENDING_USER_ACTION
        )
        val apps = statuses.indices.map { "com.stripe.app$it" }
        start(*apps.map { "$it bytes" }.toTypedArray())
        InstallerSession.reports.addAll(statuses)
        device.update()
        // InstallerSession takes one report per commit, so an empty queue shows that all nine
        // sessions were committed.
        assertTrue(InstallerSession.reports.isEmpty())
        // Only STATUS_SUCCESS clears its package, so 9 - 1 = 8 updates stay pending.
        assertEquals(statuses.size - 1, apps.count { pending(it) })
    }

    @Test
    fun aFailedInstallIsStillWhitelistedAndTheReaderStillLaunches() {
        // The broken entry is no APK, so InstallerSession reports STATUS_FAILURE_INVALID for it.
        // The reader still installs and launches.
        start("com.stripe.reader 2.0.0", "com.stripe.broken bytes")
        device.update()
        assertTrue(pending("com.stripe.broken"))
        assertTrue("com.stripe.broken" in lockTask())
        assertEquals("com.stripe.reader/.ReaderActivity", device.foreground.single().component!!.flattenToShortString())
    }

    @Test
    fun anUnknownOrMissingInstallStatusIsAFailure() {
        start("com.stripe.app1 bytes", "com.stripe.app2 bytes")
        // 42 as the status, and null, which sends an Intent with no EXTRA_STATUS at all. Both
        // leave their package pending.
        InstallerSession.reports.addAll(listOf(42, null))
        device.update()
        assertTrue(pending("com.stripe.app1") && pending("com.stripe.app2"))
    }

    @Test
    fun afterAnUpdateWithNoReaderToLaunchTheScreenFollowsConnectivityAgain() {
        // With only a kernel update there is no reader activity to open, so the setup screen stays
        // and keeps reacting to the network.
        start("com.stripe.kernel 1.4.0")
        device.update()
        device.network(up = false)
        assertEquals(listOf("No connection", "Connect to Wi-Fi", "0.0.1.0"), screen())
    }

    @Test
    fun backGoesToTheViewModelAndDoesNotFinish() {
        // Back leaves the activity open and the screen unchanged.
        start()
        device.back()
        assertFalse(device.activity!!.isFinishing)
        assertEquals(listOf("Ready to update", "Update", "Change Wi-Fi", "0.0.1.0"), screen())
    }
}
