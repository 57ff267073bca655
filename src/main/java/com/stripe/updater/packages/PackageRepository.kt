/*
 * Turns the install manager's asynchronous install and uninstall status streams into blocking
 * calls for background threads. Each install gets a fresh id from a counter and a future stored in
 * a concurrent map under that id. The status callbacks look the future up by id and complete it
 * with true or false, waking the waiting caller. Uninstall keeps one pending future in an atomic
 * reference, so only one uninstall can be in flight. Subscriptions start in the constructor,
 * before any call can wait.
 */
package com.stripe.updater.packages

import android.annotation.SuppressLint
import android.content.Intent
import android.util.Log

import androidx.annotation.RequiresPermission

import com.stripe.core.threading.ThreadEnforcer
import com.stripe.updater.deviceowner.DeviceOwnerService
import com.stripe.updater.packages.InstallManager.InstallStatus
import com.stripe.updater.packages.InstallManager.UninstallStatus
import com.stripe.updater.storage.UpdateEntity.InstallEntity

import io.reactivex.schedulers.Schedulers
import io.reactivex.functions.Consumer

import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference


class PackageRepository(
  private val installManager: InstallManager,
  private val deviceOwnerService: DeviceOwnerService
) {

  /**
   * Source of per-install ids; getAndIncrement hands out 0, 1, 2 and so on, so concurrent installs
   * never share a key in installsMap.
   */
  private val installId = AtomicInteger()
  private val installsMap = ConcurrentHashMap<Int, CompletableFuture<Boolean>>()
  /**
   * Null when no uninstall is pending; set by uninstall and taken back to null by
   * onUninstallSuccess.
   */
  private var uninstallFuture = AtomicReference<CompletableFuture<Boolean>?>(null)

  init {
    listenToInstallChanges()
  }

  @SuppressLint("CheckResult")
  private fun listenToInstallChanges() {
    Log.v(TAG, "Subscribing to install observables")
    // Callbacks run on the io scheduler, not on the thread blocked in future.get, so completion
    // can arrive while that thread waits.
    installManager.installStatus.observeOn(Schedulers.io())
        .subscribe(Consumer { status -> onInstallStatus(status) })

    installManager.uninstallStatus.observeOn(Schedulers.io())
        .subscribe(Consumer { status -> onUninstallStatus(status) })
  }

  private fun onInstallFailure(installId: Int) {
    Log.v(TAG, "Completing Install[$installId] Future as Fail")
    val future = installsMap[installId]
    future?.complete(false)
  }

  private fun onInstallStatus(status: InstallStatus) {
    when (status) {
      is InstallStatus.Success -> onInstallSuccess(status.installId)
      is InstallStatus.Failure -> onInstallFailure(status.installId)
    }
  }

  private fun onInstallSuccess(installId: Int) {
    Log.v(TAG, "Completing Install[$installId] Future as Success")
    val future = installsMap[installId]
    future?.complete(true)
  }

  private fun onUninstallStatus(status: UninstallStatus) {
    when (status) {
      is UninstallStatus.Success -> onUninstallSuccess()
    }
  }

  private fun onUninstallSuccess() {
    Log.v(TAG, "Completing Uninstall Future as Success")
    // getAndSet clears the slot in the same step that reads it, so the next uninstall's
    // compareAndSet from null can succeed.
    val future = uninstallFuture.getAndSet(null)
    future?.complete(true)
  }

  @SuppressLint("CheckResult")
  @RequiresPermission(
      anyOf = ["android.permission.DELETE_PACKAGES", "android.permission.REQUEST_DELETE_PACKAGES"]
  )
  fun cleanInstall(
    packageToUninstall: String,
    updateToInstall: InstallEntity
  ): Boolean {
    ThreadEnforcer.assertNonMainThread("apk clean installs must be off the main thread")
    Log.v(
        TAG, "Performing clean install: $packageToUninstall with apk ${updateToInstall.fileName}"
    )
    // Its result is not checked, and install starts only after uninstall has returned.
    uninstall(packageToUninstall)
    return install(updateToInstall)
  }

  fun getLaunchIntent(packageName: String): Intent? {
    return installManager.getLaunchIntent(packageName)
  }

  fun install(updateToInstall: InstallEntity): Boolean {
    ThreadEnforcer.assertNonMainThread("installs must be off the main thread")

    val installId = this.installId.getAndIncrement()
    val future = CompletableFuture<Boolean>()
    // The future is stored before installManager.install is called, so a status that arrives
    // quickly still finds it.
    this.installsMap[installId] = future

    val startTime = System.currentTimeMillis()
    installManager.install(updateToInstall.fileName, installId)

    // Wait till the install completes
    Log.v(TAG, "Waiting for install completion")
    // Blocks with no timeout until onInstallSuccess or onInstallFailure completes this id's
    // future.
    val completionResult = future.get()
    Log.v(TAG, "Time to install: ${System.currentTimeMillis() - startTime} ms")

    Log.v(TAG, "Whitelisting ${updateToInstall.packageName}")
    // The package is whitelisted whether the install succeeded or failed.
    deviceOwnerService.addWhitelistedPackage(updateToInstall.packageName)
    return completionResult
  }

  fun selfInstall(updateToInstall: InstallEntity) : Boolean {
    ThreadEnforcer.assertNonMainThread("installs must be off the main thread")

    installManager.selfInstall(updateToInstall.fileName)
    Log.v(TAG, "Self-Update kicked off")
    // Returns true as soon as the self-install is started, without waiting for any status.
    return true
  }

  @RequiresPermission(anyOf = ["android.permission.DELETE_PACKAGES", "android.permission.REQUEST_DELETE_PACKAGES"])
  fun uninstall(packageName: String) : Boolean?{
    ThreadEnforcer.assertNonMainThread("uninstalls must be off the main thread")
    // Wait till the uninstall completes
    val future = CompletableFuture<Boolean>()
    // A second concurrent uninstall is rejected rather than replacing the pending future.
    check(uninstallFuture.compareAndSet(null, future)) { "Concurrent uninstalls disallowed" }
    uninstallFuture.set(future)

    installManager.uninstall(packageName)
    // Blocks until onUninstallSuccess completes the future; only a Success status completes it,
    // and always with true.
    return future.get()
  }

}
