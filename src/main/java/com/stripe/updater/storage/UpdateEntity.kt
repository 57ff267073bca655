package com.stripe.updater.storage

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One stored update from the app-version check; each kind is a Room entity of its own.
 */
sealed class UpdateEntity {

    /**
     * An APK to install. fileName is relative to the app's files dir; isSelfUpdate marks the
     * updater's own package; url is where the tar holding the APK is downloaded from.
     */
    @Entity(tableName = "install_updates")
    data class InstallEntity(
        val packageName: String,
        val fileName: String,
        val isSelfUpdate: Boolean,
        val url: String,
        val completed: Boolean = false,
        @PrimaryKey(autoGenerate = true) val id: Long = 0
    ) : UpdateEntity()
}
