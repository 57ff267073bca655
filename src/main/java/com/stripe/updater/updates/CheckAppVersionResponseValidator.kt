package com.stripe.updater.updates

import com.stripe.proto.api.warden.WardenService.CheckAppVersionResponse
import com.stripe.updater.storage.UpdateEntity.InstallEntity
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * The updater's own package: its update is a self-update.
 */
const val UPDATER_PACKAGE_NAME = "com.stripe.updater"

/**
 * An empty updatesList validates to an empty list, not null, and so counts as a valid response.
 */
class CheckAppVersionResponseValidator(private val pathBuilder: UpdatesFilePathBuilder) {

    /**
     * Maps each update to an InstallEntity; null if any lacks a package name or a download URL.
     */
    fun validate(response: CheckAppVersionResponse): List<InstallEntity>? =
        response.updatesList.map { update ->
            if (update.packageName.isBlank() || update.url.toHttpUrlOrNull() == null) {
                // Non-local return: one bad update rejects the whole response, so no partial list
                // reaches the caller.
                return null
            }
            InstallEntity(
                packageName = update.packageName,
                fileName = pathBuilder.apkPath(update.packageName),
                isSelfUpdate = update.packageName == UPDATER_PACKAGE_NAME,
                url = update.url
            )
        }
}
