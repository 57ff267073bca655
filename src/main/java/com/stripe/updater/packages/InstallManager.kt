/*
 * Lists installed apps whose package name has the app prefix, and installs or uninstalls APKs
 * through PackageInstaller. An install copies the file from FileLoader into a full-install session
 * and commits it with an IntentSender. An external install reports to a broadcast that carries its
 * installId, while a self-update's status launches mainIntent. The set methods turn results into
 * installStatus and uninstallStatus events, where every install outcome other than Success becomes
 * Failure with the same id.
 */
package com.stripe.updater.packages

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageInstaller
import android.content.pm.PackageManager
import android.util.Log
import androidx.annotation.RequiresPermission
import com.stripe.core.dagger.ForApplication
import com.stripe.core.dagger.MainIntent
import com.stripe.core.threading.ThreadEnforcer
import com.stripe.updater.packages.model.PackageItem
import com.stripe.updater.packages.receivers.InstallBroadcastReceiver
import com.stripe.updater.packages.receivers.UninstallBroadcastReceiver
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.io.IOException
import kotlin.io.copyTo
import kotlin.io.use

class InstallManager(
    @ForApplication private val context: Context,
    private val packageManager: PackageManager,
    private val packageInstaller: PackageInstaller,
    private val fileLoader: FileLoader,
    @MainIntent private val mainIntent: Intent
) {

    companion object {

        /**
         * Extra key carrying the caller's installId on the install broadcast, so a result can be
         * matched to its request.
         */
        const val EXTRA_INSTALL_ID = "EXTRA_INSTALL_ID"

        /**
         * The actions to identify install and uninstall complete Broadcasts.
         */
        val FILTER_ACTION_INSTALL: String = InstallBroadcastReceiver::class.java.name
        /**
         * Each action is a receiver's fully qualified class name.
         */
        val FILTER_ACTION_UNINSTALL: String = UninstallBroadcastReceiver::class.java.name
    }

    /**
     * Queries the package manager on every access. It filters by the app prefix, then calls
     * getPackageInfo for each match to read versionName.
     */
    val installedPackages: List<PackageItem>
        get() = packageManager
            .getInstalledApplications(PackageManager.GET_META_DATA)
            .filter { info -> info.packageName.startsWith(STRIPE_APP_QUALIFIER) }
            .map { info -> packageManager.getPackageInfo(info.packageName, NO_FLAGS) }
            .map { info -> PackageItem(info.packageName, info.versionName) }
            .toList()

    /**
     * Copies the APK file into the install session.
     */
    private fun addApkToInstallSession(filename: String, session: PackageInstaller.Session) {
        // The name is the session entry for the APK, offset 0 starts at the beginning, and -1
        // marks the length as unknown. use closes both streams before commit runs.
        session.openWrite(SESSION_APK_ID, NO_OFFSET, LENGTH_UNDEFINED).use { output ->
            fileLoader.open(filename).use { input ->
                input.copyTo(output)
            }
        }
    }

    fun install(filename: String, installId: Int) = with(ThreadEnforcer) {
        // Copying the APK is blocking I/O, so this check keeps it off the main thread.
        assertNonMainThread("installs must be off the main thread")
        Log.v(TAG, "Committing External App Update")

        val broadcastIntent = Intent().apply {
            action = FILTER_ACTION_INSTALL
            putExtra(EXTRA_INSTALL_ID, installId)
        }

        // The request code is fixed, so FLAG_UPDATE_CURRENT puts this installId into the
        // PendingIntent an earlier install left; without it the old id would be reported.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            INSTALL_REQUEST_CODE,
            broadcastIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        commitInstall(filename, pendingIntent.intentSender)
    }

    fun selfInstall(filename: String) = with(ThreadEnforcer) {
        assertNonMainThread("installs must be off the main thread")
        Log.v(TAG, "Committing Self-Update")

        // Request code 0 and no flags, so an existing matching PendingIntent is reused as is; the
        // session status is delivered by starting mainIntent.
        val pendingIntent = PendingIntent.getActivity(context, NO_FLAGS, mainIntent, NO_FLAGS)

        commitInstall(filename, pendingIntent.intentSender)
    }

    /**
     * Shared by both install paths. Only the IntentSender that receives the session result
     * differs.
     */
    private fun commitInstall(filename: String, statusReceiver: IntentSender) {
        var session: PackageInstaller.Session? = null
        try {
            val installParams = PackageInstaller.SessionParams(
                PackageInstaller.SessionParams.MODE_FULL_INSTALL
            )
            val sessionId = packageInstaller.createSession(installParams)
            session = packageInstaller.openSession(sessionId)
            addApkToInstallSession(filename, session)
            // commit returns at once; the install's outcome arrives later through statusReceiver.
            session.commit(statusReceiver)
            Log.v(TAG, "Install committed to session")
        } catch (e: IOException) {
            // The IOException is rethrown wrapped in a RuntimeException with the original as
            // cause.
            throw RuntimeException("Couldn't install package", e)
        } catch (e: RuntimeException) {
            // A RuntimeException from session setup, copy or commit abandons any opened session
            // before it is rethrown.
            session?.abandon()
            throw e
        }
    }

    /**
     * A PublishSubject, so statuses emitted while nobody is subscribed are lost.
     */
    private val _installStatus: PublishSubject<InstallStatus> = PublishSubject.create()
    val installStatus: Observable<InstallStatus> = _installStatus

    sealed class InstallStatus {
        data class Failure(val installId: Int) : InstallStatus()
        data class Success(val installId: Int) : InstallStatus()
    }

    fun setInstallSuccess(installId: Int, message: String) {
        Log.v(TAG, "Install[$installId]: $message")
        _installStatus.onNext(InstallStatus.Success(installId))
    }

    /**
     * A failure to install message.
     */
    fun setInstallFailure(installId: Int, status: Int, message: String) {
        Log.e(TAG, "Install[$installId] (Status: $status): $message.")
        _installStatus.onNext(InstallStatus.Failure(installId))
    }

    /**
     * Reports an install status that isn't handled explicitly as a failure.
     */
    fun setInstallUnknownStatus(installId: Int, status: Int, message: String) {
        Log.e(TAG, "Install[$installId] *Status: $status. $message")
        _installStatus.onNext(InstallStatus.Failure(installId))
    }

    /**
     * Logs an install that is pending user action and reports it as a failure.
     */
    fun setInstallPendingUserAction(installId: Int, message: String) {
        Log.e(TAG, "Install[$installId]: $message")
        _installStatus.onNext(InstallStatus.Failure(installId))
    }

    /*
     * UNINSTALL
     */

    private val _uninstallStatus: PublishSubject<UninstallStatus> = PublishSubject.create()
    /**
     * Only success is modelled; a failed uninstall emits nothing here.
     */
    val uninstallStatus: Observable<UninstallStatus> = _uninstallStatus

    sealed class UninstallStatus {
        object Success : UninstallStatus()
    }

    fun setUninstallSuccess() {
        _uninstallStatus.onNext(UninstallStatus.Success)
    }

    @RequiresPermission(anyOf = [Manifest.permission.DELETE_PACKAGES, Manifest.permission.REQUEST_DELETE_PACKAGES])
    fun uninstall(packageName: String) {
        Log.v(TAG, "Uninstalling $packageName")

        val intent = Intent(FILTER_ACTION_UNINSTALL)
        // Uses request code 1, distinct from the install broadcast's 0.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            UNINSTALL_REQUEST_CODE,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        try {
            this.packageInstaller.uninstall(packageName, pendingIntent.intentSender)
        } catch (iae: IllegalArgumentException) {
            // An IllegalArgumentException is logged and swallowed, so no uninstall status follows.
            Log.e(TAG, iae.message)
        }
    }

    /**
     * Null when the package has no launchable activity or is not installed.
     */
    fun getLaunchIntent(packageName: String): Intent? = packageManager.getLaunchIntentForPackage(packageName)
}
