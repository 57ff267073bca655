/*
 * Reports every broadcast that reaches it to InstallManager as a successful uninstall. The
 * intent's extras are never read, so any status it carries is ignored.
 */
package com.stripe.updater.packages.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.stripe.updater.packages.InstallManager

class UninstallBroadcastReceiver(private val installManager: InstallManager) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        assert(intent.action == InstallManager.FILTER_ACTION_UNINSTALL)
        installManager.setUninstallSuccess()
    }

    companion object {
        val INTENT_FILTER = IntentFilter(InstallManager.FILTER_ACTION_UNINSTALL)
    }
}
