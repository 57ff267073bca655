package com.stripe.updater.start

import android.app.admin.DevicePolicyManager
import android.bbpos.CustServiceManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.content.pm.PackageInstaller
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.OutputStream
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowDevicePolicyManager
import org.robolectric.shadows.ShadowPackageInstaller
import org.xmlpull.v1.XmlPullParser

// The device's part that Robolectric lacks, for the start and the app's tests (the app's code runs
// unchanged): the vendor's "custservice", device-owner settings and a package installer. They are
// installed for the tests of this package by its robolectric.properties.

/**
 * Registers the vendor system service "custservice": one CustServiceManager per run, which makes
 * the given admin the device owner of Robolectric's DevicePolicyManager.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
class CustServiceContext : ShadowContextImpl() {
    @Implementation
    override fun getSystemService(name: String): Any? =
        if (name == CUST_SERVICE) custService() else super.getSystemService(name)

    companion object {
        const val CUST_SERVICE = "custservice"
        private var manager: CustServiceManager? = null

        // Created on first use and kept until reset. Its callback makes the given admin the device
        // owner.
        fun custService(): CustServiceManager = manager ?: CustServiceManager { admin ->
            val policyManager = RuntimeEnvironment.getApplication()
                .getSystemService(DevicePolicyManager::class.java)
            Shadow.extract<ShadowDevicePolicyManager>(policyManager).setDeviceOwner(admin)
        }.also { manager = it }

        @Resetter
        @JvmStatic
        fun resetCustService() {
            // ShadowContextImpl's own reset still runs.
            manager = null
            ShadowContextImpl.reset()
        }
    }
}

/**
 * Global and system settings written by the device owner land in Settings, as on a device.
 */
@Implements(DevicePolicyManager::class)
class OwnerSettingsPolicyManager : ShadowDevicePolicyManager() {
    @Implementation
    protected fun setGlobalSetting(admin: ComponentName, setting: String, value: String) {
        checkOwner(admin)
        Settings.Global.putString(RuntimeEnvironment.getApplication().contentResolver, setting, value)
    }

    @Implementation
    protected fun setSystemSetting(admin: ComponentName, setting: String, value: String) {
        checkOwner(admin)
        Settings.System.putString(RuntimeEnvironment.getApplication().contentResolver, setting, value)
    }

    private fun checkOwner(admin: ComponentName) {
        // As on a device, only the device owner's package may write these settings.
        if (!isDeviceOwnerApp(admin.packageName)) throw SecurityException("$admin is no device owner")
    }
}

/**
 * A session keeps the bytes written to it; commit installs them later on the main thread, as the
 * system installer would: an APK goes into the package manager with the package name, version and
 * launcher activity it declares and is reported STATUS_SUCCESS, other bytes STATUS_FAILURE_INVALID.
 */
@Implements(PackageInstaller.Session::class)
class InstallerSession : ShadowPackageInstaller.ShadowSession() {
    private val written = ByteArrayOutputStream()

    /**
     * Every name and offset gets the same buffer, so all writes of a session are concatenated.
     */
    @Implementation
    override fun openWrite(name: String, offsetBytes: Long, lengthBytes: Long): OutputStream = written

    @Implementation
    override fun commit(statusReceiver: IntentSender) {
        val bytes = written.toByteArray()
        // Install is posted, so its status arrives only when the main looper next runs, e.g. in
        // Device.settle.
        Handler(Looper.getMainLooper()).post { install(bytes, statusReceiver) }
    }

    private fun install(bytes: ByteArray, statusReceiver: IntentSender) {
        val app = RuntimeEnvironment.getApplication()
        // A queued report takes precedence: nothing is installed and only that status is sent. A
        // null entry sends an Intent with no status extra.
        if (reports.isNotEmpty()) {
            val status = reports.removeFirst()
            log += "${bytes.size} bytes: ${status?.let { statusName(it) } ?: "no status"}"
            val fillIn = status?.let { Intent().putExtra(PackageInstaller.EXTRA_STATUS, it) }
            statusReceiver.sendIntent(app, 0, fillIn ?: Intent(), null, null)
            return
        }
        // getPackageArchiveInfo reads from a path, so the bytes go to a temporary file, deleted
        // after parsing.
        val apk = File.createTempFile("session", ".apk").apply { writeBytes(bytes) }
        val parsed = app.packageManager.getPackageArchiveInfo(apk.path, PackageManager.GET_ACTIVITIES)
        val status = Intent()
        if (parsed == null) {
            status.putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE_INVALID)
                .putExtra(PackageInstaller.EXTRA_STATUS_MESSAGE, "Failed parse: not an APK")
        } else {
            val pm = shadowOf(app.packageManager)
            val installed = pm.getInternalMutablePackageInfo(parsed.packageName)
            // For a package already installed, only the version changes. Its activities and
            // filters stay as they were.
            if (installed != null) {
                installed.versionName = parsed.versionName
                installed.longVersionCode = parsed.longVersionCode
            } else {
                val activities = parsed.activities.orEmpty()
                // Activities are taken off the PackageInfo and registered one by one after
                // installPackage.
                parsed.activities = null
                parsed.applicationInfo!!.packageName = parsed.packageName
                pm.installPackage(parsed)
                activities.forEach { pm.addActivityIfNotPresent(ComponentName(parsed.packageName, it.name)) }
                launcherActivity(apk)?.let { activity ->
                    pm.addIntentFilterForActivity(
                        ComponentName(parsed.packageName, activity),
                        IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) }
                    )
                }
            }
            status.putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS)
                .putExtra(PackageInstaller.EXTRA_PACKAGE_NAME, parsed.packageName)
                .putExtra(PackageInstaller.EXTRA_STATUS_MESSAGE, "INSTALL_SUCCEEDED")
        }
        apk.delete()
        // A status without a matching STATUS_ constant prints as "status N".
        val reported = statusName(status.getIntExtra(PackageInstaller.EXTRA_STATUS, 0))
        // An APK is logged by package and version, other bytes by their size.
        log += parsed?.let { "${it.packageName} ${it.versionName}: $reported" } ?: "${bytes.size} bytes: $reported"
        statusReceiver.sendIntent(app, 0, status, null, null)
    }

    /**
     * The activity of the APK's manifest with a MAIN + LAUNCHER filter, read from its binary XML.
     */
    private fun launcherActivity(apk: File): String? {
        // The AssetManager and addAssetPath are reached by reflection.
        val assets = AssetManager::class.java.getConstructor().newInstance()
        val cookie = AssetManager::class.java.getMethod("addAssetPath", String::class.java)
            .invoke(assets, apk.path) as Int
        val parser = assets.openXmlResourceParser(cookie, "AndroidManifest.xml")
        var packageName = ""
        var activity: String? = null
        val filter = mutableSetOf<String>()
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            // android:name is read on every event but used only on activity, action and category
            // tags.
            val name = parser.getAttributeValue(ANDROID_NS, "name")
            when {
                parser.eventType != XmlPullParser.START_TAG -> continue
                parser.name == "manifest" -> packageName = parser.getAttributeValue(null, "package")
                parser.name == "activity" -> activity = name
                // Each filter starts empty, so MAIN and LAUNCHER must appear in the same
                // intent-filter.
                parser.name == "intent-filter" -> filter.clear()
                parser.name == "action" || parser.name == "category" -> {
                    filter.add(name)
                    if (filter.containsAll(LAUNCHER) && activity != null) {
                        // A relative name gets the manifest package in front: ".Main" in package
                        // "a.b" becomes "a.b.Main".
                        return if (activity.startsWith(".")) packageName + activity else activity
                    }
                }
            }
        }
        return null
    }

    companion object {
        /** Statuses to report for the next commits instead of installing; null: no status extra. */
        val reports = ArrayDeque<Int?>()

        /** What the installer did, one line per committed session. */
        val log = mutableListOf<String>()

        @Resetter
        @JvmStatic
        fun resetReports() {
            reports.clear()
            log.clear()
        }

        /**
         * Returns the name of the first public STATUS_ field of PackageInstaller with that value.
         */
        fun statusName(status: Int): String = PackageInstaller::class.java.fields
            .firstOrNull { it.name.startsWith("STATUS_") && it.getInt(null) == status }?.name ?: "status $status"

        private const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
        private val LAUNCHER = setOf(Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER)
    }
}
