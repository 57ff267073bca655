@file:JvmName("DeviceOwnerServiceKt")

package com.stripe.updater.deviceowner

import android.Manifest
import android.content.Intent
import android.content.IntentFilter

/**
 * simpleName is nullable, so TAG is a String?; it is null only for anonymous or local classes.
 */
val TAG = DeviceOwnerService::class.simpleName

/**
 * The runtime permissions the manifest asks for, granted by the device owner without a prompt:
 * the serial number in the device info needs READ_PHONE_STATE.
 */
val PERMISSIONS_TO_GRANT: Iterable<String> = listOf(Manifest.permission.READ_PHONE_STATE)

/**
 * Matches the home intent, so the persistent preferred activity makes the app the launcher.
 */
val PERSISTENT_PREFERRED_ACTIVITY_INTENT_FILTER = IntentFilter(Intent.ACTION_MAIN).apply {
    // HOME and DEFAULT together match the intent the system starts for the home screen; both are
    // required.
    addCategory(Intent.CATEGORY_HOME)
    addCategory(Intent.CATEGORY_DEFAULT)
}
