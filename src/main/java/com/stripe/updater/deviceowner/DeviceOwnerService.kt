package com.stripe.updater.deviceowner

import android.app.admin.DevicePolicyManager
import android.app.admin.DevicePolicyManager.PERMISSION_GRANT_STATE_GRANTED
import android.content.ComponentName
import android.content.Context
import android.os.UserManager
import android.provider.Settings
import android.util.Log

import androidx.annotation.FloatRange

import com.stripe.core.dagger.DeviceAdmin
import com.stripe.core.dagger.ForApplication
import com.stripe.core.dagger.PersistentPreferredActivity

import javax.inject.Inject

import kotlin.math.roundToInt

/**
 * Service responsible for Device Owner related actions. This includes:
 * * Device owner permissions, including lock task mode
 * * System settings, including: system ui visibility, status bar disable property
 */
class DeviceOwnerService @Inject constructor(
    private val devicePolicyManager: DevicePolicyManager,
    private val platformAdapter: PlatformAdapter,
    @DeviceAdmin private val deviceAdminReceiver: ComponentName,
    @PersistentPreferredActivity private val persistentPreferredActivity: ComponentName,
    @ForApplication private val context: Context
) {
    /**
     * Interface for calls to the platform. Allows for platform specific implementations.
     */
    interface PlatformAdapter {
        /**
         * Device owner related platform functions.
         */
        fun setDeviceOwner(deviceAdminReceiver: ComponentName)

        /**
         * System UI related functions.
         */
        fun lockSystemUi()
        fun unlockSystemUi()
    }

    /**
     * Initialize this device as the owner if not set.
     */
    fun initialize() {
        // Enables ownership when either check fails: not the owner package, or the admin receiver
        // is inactive.
        if (
            !devicePolicyManager.isDeviceOwnerApp(context.packageName) ||
            !devicePolicyManager.isAdminActive(deviceAdminReceiver)
        ) {
            Log.v(TAG, "Not currently the device owner, enabling.")
            // Any failure ends initialization, because the policy calls below need device-owner
            // rights.
            @Suppress("TooGenericExceptionCaught")
            try {
                enableDeviceOwner()
            } catch (e: Exception) {
                Log.e(TAG, "Failed to enable device owner:", e)
                return
            }
        }

        // Everything from here on runs only if ownership was already held or was just enabled.
        devicePolicyManager.grantPermissions()
        lockSystemUi()
        // Adding this package to the lock task list lets the app enter lock task mode.
        addWhitelistedPackage(context.packageName)
        setPersistentPreferredActivity(persistentPreferredActivity)

        devicePolicyManager.setGlobalSetting(
            deviceAdminReceiver,
            Settings.Global.AUTO_TIME,
            "1"
        )
        // Time comes from the network automatically but the time zone does not, so the zone has to
        // be set on the device.
        devicePolicyManager.setGlobalSetting(
            deviceAdminReceiver,
            Settings.Global.AUTO_TIME_ZONE,
            "0"
        )

        // "7" keeps the screen on for AC, USB and wireless power, which are bits 1, 2 and 4.
        setKeepOnWhilePluggedIn(true)
        setScreenBrightnessManual(true)

        // Blocks booting into safe mode, which would skip this app.
        devicePolicyManager.addUserRestriction(deviceAdminReceiver, UserManager.DISALLOW_SAFE_BOOT)
    }

    /**
     * Enables this Android app as the "device owner".
     */
    fun enableDeviceOwner() {
        platformAdapter.setDeviceOwner(deviceAdminReceiver)
    }

    /**
     * Grants every entry in PERMISSIONS_TO_GRANT to this package with no runtime prompt; this
     * needs device-owner rights.
     */
    private fun DevicePolicyManager.grantPermissions() {
        PERMISSIONS_TO_GRANT.forEach { permission ->
            setPermissionGrantState(
                deviceAdminReceiver,
                context.packageName,
                permission,
                PERMISSION_GRANT_STATE_GRANTED
            )
        }
    }

    /**
     * Set whether screen should be kept on while plugged in.
     */
    fun setKeepOnWhilePluggedIn(keepOnWhilePluggedIn: Boolean) {
        devicePolicyManager.setGlobalSetting(
            deviceAdminReceiver,
            Settings.Global.STAY_ON_WHILE_PLUGGED_IN,
            if (keepOnWhilePluggedIn) {
                "7" // BatteryManager .BATTERY_PLUGGED_AC | .BATTERY_PLUGGED_USB | .BATTERY_PLUGGED_WIRELESS
            } else {
                "0" // no power source
            }
        )
    }

    /**
     * Defines screen brightness as a float of 0 through 1
     */
    fun setScreenBrightness(@FloatRange(from = 0.0, to = 1.0) brightness: Float) {
        // Android usually uses a value from 0 to 255, where maximum brightness is 255
        devicePolicyManager.setSystemSetting(
            deviceAdminReceiver,
            Settings.System.SCREEN_BRIGHTNESS,
            (brightness * 255)
                .coerceIn(0f, 255f)
                .roundToInt()
                .toString()
        )
    }

    /**
     * Define how long the screen waits to turn off after being turned on.
     */
    fun setScreenTurnOffAfterMillis(turnOffAfterMillis: Long) {
        // The value is written in milliseconds as given, with no range check.
        devicePolicyManager.setSystemSetting(
            deviceAdminReceiver,
            Settings.System.SCREEN_OFF_TIMEOUT,
            turnOffAfterMillis.toString()
        )
    }

    /**
     * If the device should be in manual brightness mode.
     */
    fun setScreenBrightnessManual(manual: Boolean) {
        devicePolicyManager.setSystemSetting(
            deviceAdminReceiver,
            Settings.System.SCREEN_BRIGHTNESS_MODE,
            if (manual) {
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
            } else {
                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC
            }.toString()
        )
    }

    /**
     * Hide system-ui.
     */
    fun lockSystemUi() {
        platformAdapter.lockSystemUi()
    }

    /**
     * Show system-ui.
     */
    fun unlockSystemUi() {
        platformAdapter.unlockSystemUi()
    }

    /**
     * Add package to lock-task-packages which can be shown on the system screen
     * during lock-task-mode.
     */
    fun addWhitelistedPackage(packageName: String) {
        // If the package is already permitted, returning early avoids adding it twice to the list.
        if (devicePolicyManager.isLockTaskPermitted(packageName)) {
            Log.v(TAG, "Package is already whitelisted: $packageName")
            return
        }
        // Reads the current list and writes it back, so packages already on it stay.
        val packagesList = devicePolicyManager.getLockTaskPackages(deviceAdminReceiver).toMutableList()
        packagesList.add(packageName)
        devicePolicyManager.setLockTaskPackages(deviceAdminReceiver, packagesList.toTypedArray())
    }

    /**
     * Remove package from lock-task-packages which can be shown on the system screen
     * during lock-task-mode.
     */
    fun removeWhitelistedPackage(packageName: String) {
        // If the package is not permitted, nothing is read or rewritten.
        if (!devicePolicyManager.isLockTaskPermitted(packageName)) {
            Log.v(TAG, "Package is already not whitelisted: $packageName")
            return
        }
        val packagesList = devicePolicyManager.getLockTaskPackages(deviceAdminReceiver).toMutableList()
        // remove drops only the first matching entry.
        packagesList.remove(packageName)
        devicePolicyManager.setLockTaskPackages(deviceAdminReceiver, packagesList.toTypedArray())
    }

    /**
     * Sets the persistent preferred activity.
     */
    fun setPersistentPreferredActivity(activity: ComponentName) = devicePolicyManager.addPersistentPreferredActivity(
        deviceAdminReceiver,
        PERSISTENT_PREFERRED_ACTIVITY_INTENT_FILTER,
        activity
    )
}
