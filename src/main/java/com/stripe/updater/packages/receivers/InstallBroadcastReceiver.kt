/*
 * Turns package-installer result broadcasts into InstallManager calls by reading the install id,
 * status and message extras and routing on the status. INTENT_FILTER matches the action that
 * onReceive asserts on.
 */
package com.stripe.updater.packages.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInstaller
import com.stripe.updater.packages.InstallManager

class InstallBroadcastReceiver(
    private val installManager: InstallManager
) : BroadcastReceiver() {

    /**
     * Returns Integer.MIN_VALUE when the intent has no extras or lacks the key, so a missing value
     * is never read as 0.
     */
    private fun getIntExtra(intent: Intent, extra: String): Int {
        return intent.extras?.getInt(extra, Integer.MIN_VALUE) ?: Integer.MIN_VALUE
    }

    /**
     * Falls back to DEFAULT_MESSAGE when the extras are absent or the key is missing, so the
     * message passed on is never null.
     */
    private fun getStringExtra(intent: Intent, extra: String): String {
        return intent.extras?.getString(extra, DEFAULT_MESSAGE) ?: DEFAULT_MESSAGE
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Kotlin's assert only throws when JVM assertions are enabled; otherwise an intent with
        // another action is still handled as an install result.
        assert(intent.action == InstallManager.FILTER_ACTION_INSTALL)

        // The install id is read under InstallManager's own key rather than a PackageInstaller
        // constant.
        val installId = getIntExtra(intent, InstallManager.EXTRA_INSTALL_ID)
        val message = getStringExtra(intent, PackageInstaller.EXTRA_STATUS_MESSAGE)
        // A missing status becomes Integer.MIN_VALUE, which matches none of the listed constants
        // and so lands in the else branch.
        when (val status = getIntExtra(intent, PackageInstaller.EXTRA_STATUS)) {
            PackageInstaller.STATUS_PENDING_USER_ACTION -> {
                installManager.setInstallPendingUserAction(installId, message)
            }
            PackageInstaller.STATUS_SUCCESS -> {
                installManager.setInstallSuccess(installId, message)
            }
            PackageInstaller.STATUS_FAILURE,
            PackageInstaller.STATUS_FAILURE_ABORTED,
            PackageInstaller.STATUS_FAILURE_BLOCKED,
            PackageInstaller.STATUS_FAILURE_CONFLICT,
            PackageInstaller.STATUS_FAILURE_INCOMPATIBLE,
            PackageInstaller.STATUS_FAILURE_INVALID,
            PackageInstaller.STATUS_FAILURE_STORAGE -> {
                installManager.setInstallFailure(installId, status, message)
            }
            else -> {
                installManager.setInstallUnknownStatus(installId, status, message)
            }
        }
    }

    companion object {
        val INTENT_FILTER = IntentFilter(InstallManager.FILTER_ACTION_INSTALL)
    }
}
