package com.stripe.updater.updates

/**
 * Paths of the update files, relative to the app's files dir (InternalStorageFileLoader opens
 * File(filesDir, fileName)).
 */
class UpdatesFilePathBuilder {
    /**
     * Every path is relative. Callers resolve it against filesDir.
     */
    fun updatesDirectory(): String = UPDATES_DIRECTORY

    /**
     * For com.example.app this gives updates/com.example.app.tar, and apkPath gives
     * updates/com.example.app/com.example.app.apk.
     */
    fun tarPath(packageName: String): String = "$UPDATES_DIRECTORY/$packageName.tar"

    /**
     * The folder the tar is extracted into.
     */
    fun extractDirectory(packageName: String): String = "$UPDATES_DIRECTORY/$packageName"

    /**
     * Each app's tar holds its APK as <packageName>.apk.
     */
    fun apkPath(packageName: String): String =
        "${extractDirectory(packageName)}/$packageName.apk"

    companion object {
        /**
         * deleteAllAssets removes this whole directory, tars and extracted files alike.
         */
        const val UPDATES_DIRECTORY = "updates"
    }
}
