/*
 * A started service that runs as a foreground service with a low-importance ongoing notification.
 * Dagger injects its NotificationManager in onCreate. onStartCommand then registers the channel
 * and promotes the service to the foreground. START_STICKY asks the system to recreate it after it
 * is killed.
 */
package com.stripe.updater.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log

import dagger.android.AndroidInjection
import javax.inject.Inject

class UpdaterService : Service() {
    companion object {
        @JvmField val TAG = UpdaterService::class.java.simpleName
        const val NOTIFICATION_TITLE = "Updater service"
        const val NOTIFICATION_TEXT = "Running..."
        const val NOTIFICATION_CHANNEL_ID = "updaterServiceChannel"
        const val NOTIFICATION_CHANNEL_NAME = "Updater service"
        const val NOTIFICATION_CHANNEL_DESCRIPTION = "Long running updater app service."
        const val NOTIFICATION_ID = 12524
        const val NOTIFICATION_CHANNEL_IMPORTANCE = NotificationManager.IMPORTANCE_LOW

        /**
         * Built once per process in the companion; the channel ID must match the one used by
         * buildNotification.
         */
        @JvmField val NOTIFICATION_CHANNEL =
            NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                NOTIFICATION_CHANNEL_NAME,
                NOTIFICATION_CHANNEL_IMPORTANCE
            ).apply {
                description = NOTIFICATION_CHANNEL_DESCRIPTION
            }
    }

    @Inject lateinit var notificationManager: NotificationManager;

    /**
     * Returning null means any bindService call for this service fails to connect.
     */
    override fun onBind(intent: Intent?): IBinder? {
        // We don't provide binding, so return null
        return null
    }

    override fun onCreate() {
        // Must run before onStartCommand touches notificationManager, since the lateinit field is
        // unset until injection.
        AndroidInjection.inject(this);
        Log.v(TAG, "Updater service created.")
    }

    override fun onDestroy() {
        Log.v(TAG, "Updater service destroyed.")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.v(TAG, "Updater service started.")

        // Runs on every start; creating a channel whose ID already exists is a no-op apart from
        // updating its name and description.
        registerNotificationChannel()
        // After startForegroundService, the system requires this call promptly or it stops the
        // app.
        startForeground(NOTIFICATION_ID, buildNotification())

        // After a kill, the system restarts the service with a null intent, which this method
        // ignores.
        return START_STICKY
    }

    private fun buildNotification(): Notification {
        return Notification.Builder(this, NOTIFICATION_CHANNEL_ID).setContentTitle(NOTIFICATION_TITLE)
            .setContentText(NOTIFICATION_TEXT)
            .build()
    }

    private fun registerNotificationChannel() {
        notificationManager.createNotificationChannel(NOTIFICATION_CHANNEL)
    }
}
