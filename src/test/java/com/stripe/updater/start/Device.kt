/*
 * Drives the updater app inside Robolectric as a scripted device. boot starts the WardenStandIn
 * server and creates the Application, and home launches the resolved launcher activity. Each
 * action (tap, update, back, network, power) ends in settle, which idles the main looper and plays
 * the system's part until nothing new happens. The state settle shares with the actions
 * (foreground intents, created services, the network flag and the screens seen in passing) is read
 * and reset by report, so a report should follow each step. Counters for toasts, installer
 * sessions and screenshots let each report show only what is new.
 */
package com.stripe.updater.start

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.Network
import android.os.BatteryManager
import android.os.Looper
import android.os.UserManager
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import com.stripe.core.environment.dagger.ProdEnvironmentModule
import com.stripe.stubs.warden.WardenStandIn
import com.stripe.updater.MainActivity
import com.stripe.updater.fragments.updater.UpdaterFragment
import com.stripe.updater.fragments.updater.UpdaterViewModel
import com.stripe.updater.service.UpdaterService
import java.io.File
import java.io.PrintStream
import kotlinx.coroutines.Job
import org.apache.commons.compress.archivers.tar.TarArchiveEntry
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/**
 * Plays the device around the app: boots it, brings up the home screen, taps, presses back, takes
 * the network and power up or down, starts the services and activities the app asks for, and
 * reports what a user and the device owner would see. The app's code runs unchanged.
 */
class Device(private val out: PrintStream = System.out) {
    lateinit var app: Application
    lateinit var standIn: WardenStandIn
    /**
     * Set by home; before it, activity and updaterFragment are null, so tap and update return
     * false.
     */
    private var controller: ActivityController<out Activity>? = null
    val activity: MainActivity? get() = controller?.get() as MainActivity?

    /** Activities of other apps the app started, the latest on top of the home screen. */
    val foreground = ArrayDeque<Intent>()
    /**
     * Every activity intent settle saw, including the app's own; report prints and clears it.
     */
    val startedActivities = mutableListOf<Intent>()
    /**
     * How many toasts earlier reports already printed.
     */
    private var shownToasts = 0
    /**
     * The network state settle tells callbacks about; network() sets it.
     */
    private var networkUp = true
    /**
     * The active network captured at boot, passed to every onAvailable and onLost call.
     */
    private var network: Network? = null
    /**
     * The state each callback was last told. A callback is notified only when it is new or the
     * state has changed, so one registered later gets the current state on the next settle.
     */
    private val networkSeen = mutableMapOf<ConnectivityManager.NetworkCallback, Boolean>()
    /**
     * Services created by settle in start order; their count gives the next start ID.
     */
    val services = mutableListOf<UpdaterService>()
    /**
     * Screen texts settle sampled since the last report, without consecutive repeats; report
     * prints those unlike the final screen and clears the list.
     */
    private val during = mutableListOf<String>()
    /**
     * How many InstallerSession.log entries earlier reports printed.
     */
    private var installed = 0
    /**
     * Numbers the PNG files across reports.
     */
    private var screenshots = 0

    /**
     * Starts the Warden stand-in on [catalogue], points the app at it, leaves a database from a
     * previous run, then creates the Application (its onCreate runs here, as on a device).
     */
    fun boot(catalogue: File): Application {
        standIn = WardenStandIn(catalogue).start()
        // Set before the Application exists, so code running in onCreate already sees the server's
        // URL.
        System.setProperty(ProdEnvironmentModule.API_URL_PROPERTY, standIn.url)
        // bootReport later checks getDatabasePath(DATABASE) and prints whether this planted file
        // survived startup.
        File(RuntimeEnvironment.getTempDirectory().createIfNotExists("$PACKAGE-dataDir").toFile(),
            "databases/$DATABASE").apply { parentFile!!.mkdirs(); writeText("previous run") }
        app = RuntimeEnvironment.getApplication()
        network = app.getSystemService(ConnectivityManager::class.java).activeNetwork
        // Runs what onCreate queued, such as service starts, before boot returns.
        settle()
        return app
    }

    fun shutdown() {
        standIn.stop()
        // Clearing the property keeps a later boot in the same JVM from inheriting this URL.
        System.clearProperty(ProdEnvironmentModule.API_URL_PROPERTY)
    }

    /** Resolves the HOME intent as the launcher would and brings that activity up. */
    fun home() {
        val home = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
        // Fails the run if no HOME activity resolves; the explicit component and the class loaded
        // by name let buildActivity create that very activity.
        val info = app.packageManager.resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY)!!
        home.component = ComponentName(info.activityInfo.packageName, info.activityInfo.name)
        val cls = Class.forName(info.activityInfo.name).asSubclass(Activity::class.java)
        controller = Robolectric.buildActivity(cls, home).setup()
        settle()
    }

    val updaterFragment: UpdaterFragment?
        get() = activity?.supportFragmentManager?.findFragmentByTag(MainActivity.FRAGMENT_TAG)
            as UpdaterFragment?

    fun tap(id: Int): Boolean {
        // Returns false without clicking when the view is absent, hidden or disabled, as a user
        // could not tap it; settle then runs what the click started.
        val button = activity?.findViewById<View>(id)
        if (button == null || !button.isShown || !button.isEnabled) return false
        button.performClick()
        settle()
        return true
    }

    /** Taps Update and waits (up to [timeoutMs]) until the update run has ended. */
    fun update(timeoutMs: Long = 60_000): Boolean {
        // Needs the fragment's view model to watch its coroutines; false means nothing was tapped.
        val viewModel: UpdaterViewModel = updaterFragment?.viewModel ?: return false
        if (!tap(com.stripe.updater.fragments.R.id.updateButton)) return false
        // The update run is treated as ended once every child of viewModelScope's Job has
        // completed.
        val job = viewModel.viewModelScope.coroutineContext[Job]!!
        val deadline = System.currentTimeMillis() + timeoutMs
        // Each round settles the main looper and sleeps 5 ms so background coroutines can advance;
        // the deadline (60000 ms by default) bounds the wait.
        while (job.children.any { !it.isCompleted } && System.currentTimeMillis() < deadline) {
            settle()
            Thread.sleep(5)
        }
        settle()
        // A timeout still returns true; this line in the output is the only sign of it.
        if (job.children.any { !it.isCompleted }) out.println("(still updating after $timeoutMs ms)")
        return true
    }

    /** Back closes another app's activity on top; on the home screen it goes to the app. */
    fun back() {
        // With other apps' activities on top, back removes the latest one. Only when the last one
        // goes and MainActivity is alive is it restarted and resumed, as it returns to the front.
        if (foreground.isNotEmpty()) {
            foreground.removeLast()
            if (foreground.isEmpty() && activity?.isDestroyed == false) {
                controller?.restart()?.resume()?.topActivityResumed(true)
            }
        } else {
            // Otherwise a down and up key pair goes to MainActivity, so its own back handling
            // decides what happens.
            activity?.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            activity?.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        }
        settle()
    }

    fun network(up: Boolean) {
        networkUp = up
        val shadow = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // Only the shadow's flag changes here; settle then sees that networkUp differs from what
        // each callback was told and calls onAvailable or onLost.
        shadow.setDefaultNetworkActive(up)
        settle()
    }

    fun power(plugged: Boolean) {
        val plug = if (plugged) BatteryManager.BATTERY_PLUGGED_AC else 0
        // The sticky battery broadcast leaves the plug state (0 meaning unplugged) for later
        // queries, and the connect or disconnect broadcast reaches registered receivers.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, plug))
        app.sendBroadcast(Intent(if (plugged) Intent.ACTION_POWER_CONNECTED else Intent.ACTION_POWER_DISCONNECTED))
        settle()
    }

    /**
     * Runs the main looper until nothing is left, doing what the system does meanwhile: start the
     * services the app asks for, tell network callbacks the state, show started activities.
     */
    fun settle() {
        do {
            // Each round first runs all queued main-looper work, then handles what it requested.
            // Any handled item sets busy for another round, since a service start, callback or
            // activity can queue more work.
            shadowOf(Looper.getMainLooper()).idle()
            var busy = false
            // Each started-service intent builds a new UpdaterService and delivers onStartCommand
            // with start ID equal to the number of services including this one, e.g. 1 for the
            // first.
            generateSequence { shadowOf(app).nextStartedService }.forEach { intent ->
                services += Robolectric.buildService(UpdaterService::class.java, intent).create()
                    .startCommand(0, services.size + 1).get()
                busy = true
            }
            val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
            // Only callbacks whose last state differs from networkUp are told, so repeated settles
            // do not repeat onAvailable.
            connectivity.networkCallbacks.filter { networkSeen[it] != networkUp }.forEach {
                networkSeen[it] = networkUp
                if (networkUp) it.onAvailable(network!!) else it.onLost(network!!)
                busy = true
            }
            generateSequence { shadowOf(app).nextStartedActivity }.forEach { intent ->
                startedActivities += intent
                // The app's own activities are only recorded. Another app's activity stops
                // MainActivity when the first such activity goes on top, and it is pushed onto
                // foreground.
                if (intent.component?.packageName != PACKAGE) {
                    if (foreground.isEmpty()) controller?.pause()?.stop()
                    foreground.addLast(intent)
                }
                busy = true
            }
            // The screen is sampled only while MainActivity is alive and on top, and a text equal
            // to the last sample is not added again.
            val now = activity?.takeIf { !it.isDestroyed && foreground.isEmpty() }
                ?.let { screen(it.window.decorView).joinToString("  ") }
            if (!now.isNullOrEmpty() && now != during.lastOrNull()) during += now
        } while (busy)
    }

    /** The system takes down a finishing activity once the step is over. */
    private fun destroyFinished() {
        val main = activity
        // Runs from report, so a finish() during a step shows as finished. Pause and stop are
        // skipped when settle already stopped the activity under another app's activity.
        if (main != null && main.isFinishing && !main.isDestroyed) {
            if (foreground.isEmpty()) controller?.pause()?.stop()
            controller?.destroy()
            settle()
        }
    }

    /** Prints what the screen and the device show now, and saves the screen as a PNG. */
    fun report(step: String, pngDir: File? = null) {
        destroyFinished()
        out.println("== $step")
        val main = activity
        out.println("activity:    MainActivity " + when {
            main == null -> "not started"
            main.isDestroyed -> "finished"
            foreground.isNotEmpty() -> "stopped, under ${describe(foreground.last())}"
            else -> "resumed"
        })
        val shown = main != null && !main.isDestroyed && foreground.isEmpty()
        // The final screen is read afresh, and passing screens equal to it are left out, so only
        // intermediate states print as "screen was".
        val final = if (shown) screen(main!!.window.decorView).joinToString("  ") else null
        during.filter { it != final }.forEach { out.println("screen was:  $it") }
        during.clear()
        final?.let { out.println("screen:      $it") }
        // The shadow keeps every toast ever shown, so the ones earlier reports printed are
        // skipped.
        val toasts = shadowOf(app).shownToasts.drop(shownToasts)
        shownToasts += toasts.size
        // The toast text comes by reflection from the shadow's private text field.
        out.println("toasts:      " + toasts.joinToString { TOAST_TEXT.get(shadowOf(it)) as String }.ifEmpty { "-" })
        out.println("started:     " + startedActivities.joinToString { describe(it) }.ifEmpty { "-" })
        startedActivities.clear()
        // InstallerSession.log is cumulative too; installed counts the entries already printed.
        val sessions = InstallerSession.log.drop(installed)
        installed += sessions.size
        if (sessions.isNotEmpty()) out.println("installer:   " + sessions.joinToString("; "))
        val updates = File(app.filesDir, "updates").list().orEmpty().sorted()
        if (updates.isNotEmpty()) out.println("update files: ${updates.joinToString()} (not marked complete)")
        out.println("packages:    " + packages().joinToString())
        ownerState().forEach { out.println(it) }
        if (pngDir != null && shown) {
            // The name is a running two-digit number plus the step's first word, e.g. the third
            // PNG for step "tap update" is 03-tap.png.
            val png = File(pngDir, "%02d-%s.png".format(++screenshots, step.substringBefore(' ')))
            screenshot(main!!.window.decorView, png)
            out.println("png:         $png")
        }
    }

    fun bootReport() {
        // Each created service is listed with the title and text extras of its last foreground
        // notification.
        val services = services.joinToString { service ->
            val notification = shadowOf(service).lastForegroundNotification
            "${service.javaClass.simpleName} in the foreground: " + (notification?.let {
                "\"${it.extras.getString("android.title")}: ${it.extras.getString("android.text")}\""
            } ?: "no notification")
        }
        out.println("services:    ${services.ifEmpty { "-" }}")
        out.println("receivers:   " + shadowOf(app).registeredReceivers.joinToString { wrapper ->
            wrapper.broadcastReceiver.javaClass.simpleName + " " + actions(wrapper.intentFilter)
        })
        val database = app.getDatabasePath(DATABASE)
        out.println("database:    $DATABASE from the previous run " +
            if (database.exists()) "still there" else "deleted")
    }

    fun packages(): List<String> = app.packageManager.getInstalledPackages(0)
        .filter { it.packageName != "android" }
        .map { "${it.packageName} ${it.versionName}" }.sorted()

    fun ownerState(): List<String> {
        val policy = app.getSystemService(DevicePolicyManager::class.java)
        val admin = policy.deviceOwnerComponentOnAnyUser
        // Lock-task packages and permission grants are read only for a device owner; without one
        // both show as "-".
        val lockTask = admin?.let { policy.getLockTaskPackages(it).toList() }.orEmpty()
        val permissions = admin?.let { owner ->
            com.stripe.updater.deviceowner.PERMISSIONS_TO_GRANT.map {
                val granted = policy.getPermissionGrantState(owner, PACKAGE, it) ==
                    DevicePolicyManager.PERMISSION_GRANT_STATE_GRANTED
                it.substringAfterLast('.') + if (granted) " granted" else " not granted"
            }
        }.orEmpty()
        val filters = mutableListOf<IntentFilter>()
        val preferred = mutableListOf<ComponentName>()
        // The shadow fills the two lists in parallel, which is why they are zipped below as
        // activity with filter.
        shadowOf(app.packageManager).getPersistentPreferredActivities(filters, preferred, null)
        val restrictions = app.getSystemService(UserManager::class.java).userRestrictions
        val lockTaskMode = app.getSystemService(ActivityManager::class.java).lockTaskModeState
        val resolver = app.contentResolver
        return listOf(
            "owner:       device owner ${admin?.flattenToShortString() ?: "-"}; " +
                "permissions ${permissions.joinToString().ifEmpty { "-" }}",
            "lock task:   mode ${LOCK_TASK_MODES[lockTaskMode]}; packages ${lockTask.ifEmpty { "-" }}",
            "preferred:   " + preferred.zip(filters).joinToString { (activity, filter) ->
                "${activity.flattenToShortString()} for ${actions(filter)}"
            }.ifEmpty { "-" },
            "global:      " + GLOBAL.joinToString { "$it=${Settings.Global.getString(resolver, it)}" },
            "system:      " + SYSTEM.joinToString { "$it=${Settings.System.getString(resolver, it)}" },
            "restricted:  " + restrictions.keySet().filter { restrictions.getBoolean(it) }
                .ifEmpty { listOf("-") }.joinToString(),
            "custservice: ${CustServiceContext.custService()}"
        )
    }

    private fun actions(filter: IntentFilter) =
        (filter.actionsIterator().asSequence() + (filter.categoriesIterator()?.asSequence() ?: emptySequence()))
            .map { it.substringAfterLast('.') }.toList()

    private fun describe(intent: Intent) =
        intent.component?.flattenToShortString() ?: intent.action ?: intent.toString()

    private fun screen(view: View): List<String> {
        // A view that is not VISIBLE hides its whole subtree, so nothing under it is listed.
        if (view.visibility != View.VISIBLE) return emptyList()
        // Button is checked before TextView because Button is a TextView subclass; TextViews with
        // no text are skipped.
        val here = when (view) {
            is Button -> listOf("[${view.text}]" + if (view.isEnabled) "" else " (disabled)")
            is TextView -> if (view.text.isNullOrEmpty()) emptyList() else listOf("\"${view.text}\"")
            is ProgressBar -> listOf("(progress bar)")
            else -> emptyList()
        }
        // Children are visited in order, depth first, so the list reads in layout order.
        val children = (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).flatMap { screen(group.getChildAt(it)) }
        }.orEmpty()
        return here + children
    }

    private fun screenshot(view: View, png: File) {
        png.parentFile!!.mkdirs()
        // Draws the view at its laid-out size into an ARGB bitmap; the quality of 100 has no
        // effect on lossless PNG.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    companion object {
        const val PACKAGE = "com.stripe.updater"
        const val DATABASE = "terminal_reader_updater.db"
        /**
         * Looked up once and made accessible, then reused by every report.
         */
        private val TOAST_TEXT = ShadowToast::class.java.getDeclaredField("text").apply { isAccessible = true }
        private val LOCK_TASK_MODES = mapOf(0 to "none", 1 to "locked", 2 to "pinned")
        private val GLOBAL = listOf(
            Settings.Global.AUTO_TIME, Settings.Global.AUTO_TIME_ZONE, Settings.Global.STAY_ON_WHILE_PLUGGED_IN
        )
        private val SYSTEM = listOf(
            Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS,
            Settings.System.SCREEN_OFF_TIMEOUT
        )

        /**
         * A catalogue the stand-in serves: [source] itself if it holds <package>/<version>.tar, or
         * one built from it into [dest] (see stubs/catalogue/README.md).
         */
        fun catalogue(source: File, dest: File): File {
            // Only directories count as apps. If any app directory already holds a .tar file,
            // source is taken as ready and returned as it is.
            val apps = source.listFiles().orEmpty().filter { it.isDirectory }
            if (apps.any { app -> app.listFiles().orEmpty().any { it.name.endsWith(".tar") } }) return source
            // dest is emptied first so versions no longer in source do not linger.
            dest.deleteRecursively()
            for (app in apps) for (version in app.listFiles().orEmpty().filter { it.isDirectory }) {
                val files = version.listFiles().orEmpty().associateBy { it.name }.toMutableMap()
                // A version with an AndroidManifest.xml gets it replaced in the archive by
                // <app>.apk built by aapt; other files go in under their own names.
                files.remove("AndroidManifest.xml")?.let { files["${app.name}.apk"] = aapt(version, dest) }
                // Each version directory becomes dest/<app>/<version>.tar.
                File(dest, "${app.name}/${version.name}.tar").apply { parentFile!!.mkdirs() }
                    .outputStream().use { TarArchiveOutputStream(it).use { tar ->
                        for ((name, file) in files) {
                            tar.putArchiveEntry(TarArchiveEntry(file, name))
                            file.inputStream().use { input -> input.copyTo(tar) }
                            tar.closeArchiveEntry()
                        }
                    } }
            }
            return dest
        }

        private fun aapt(version: File, dest: File): File {
            val apk = File.createTempFile("app", ".apk", dest.apply { mkdirs() })
            // The framework resources come from ANDROID_FRAMEWORK_RES, or from a fixed path when
            // it is unset.
            val framework = System.getenv("ANDROID_FRAMEWORK_RES")
                ?: "/usr/share/android-framework-res/framework-res.apk"
            // Compiles the manifest against the framework resources into the temp APK, overwriting
            // it (-f); inheritIO sends aapt's output to the test console.
            val aapt = ProcessBuilder("aapt", "package", "-f", "-M", File(version, "AndroidManifest.xml").path,
                "-I", framework, "-F", apk.path).inheritIO().start()
            // A nonzero exit stops the catalogue build, with the version named in the message.
            check(aapt.waitFor() == 0) { "aapt failed for $version" }
            // The temp APK is removed when the JVM exits, after catalogue has copied it into the
            // tar.
            return apk.apply { deleteOnExit() }
        }
    }
}
