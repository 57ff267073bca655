package com.stripe.updater

import android.app.Application
import com.stripe.core.power.PowerReceiver
import com.stripe.updater.controlreceiver.ControlReceiverInitializer
import com.stripe.updater.dagger.component.createAppComponent
import com.stripe.updater.deviceowner.DeviceOwnerService
import com.stripe.updater.packages.receivers.InstallBroadcastReceiver
import com.stripe.updater.packages.receivers.UninstallBroadcastReceiver
import com.stripe.updater.power.PowerListener
import com.stripe.updater.service.UpdaterServiceLauncher
import com.stripe.updater.storage.ReaderUpdaterDatabase
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import timber.log.Timber

class StripeReaderUpdaterApplication : Application(), HasAndroidInjector {

  /**
   * A flag to denote if we should setup certain debug aspects of the application.
   */
  companion object {
    /**
     * Hard-coded to false, so debug logging is never planted.
     */
    fun isDebug() = false
  }

  @set:Inject
  lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

  @set:Inject
  lateinit var updaterServiceLauncher: UpdaterServiceLauncher

  @set:Inject
  lateinit var controlReceiverInitializer: ControlReceiverInitializer

  @set:Inject
  lateinit var installReceiver: InstallBroadcastReceiver

  @set:Inject
  lateinit var uninstallReceiver: UninstallBroadcastReceiver

  @set:Inject
  lateinit var deviceOwnerService: DeviceOwnerService

  @set:Inject
  lateinit var powerReceiver: PowerReceiver

  @set:Inject
  lateinit var powerListener: PowerListener

  /**
   * The application's first entry point
   */
  override fun onCreate() {
    super.onCreate()

    // Delete the Room database
    clearOutRoom()

    // Hook up dependency injection
    setUpDagger()

    // Hook up logging
    setUpLogging()

    // Start up Service
    setUpService()

    // Start up the control receiver
    setUpControlReceiver()

    // Listen for [PackageInstaller] install results
    setUpInstallResultReceiver()

    // Listen for [PackageInstaller] uninstall results
    setUpUninstallResultReceiver()

    // Initialize the device owner service
    setUpDeviceOwner()

    // Listen for power events
    setUpPowerListener()
  }

  override fun androidInjector(): AndroidInjector<Any> {
    return dispatchingAndroidInjector
  }

  /**
   * Creates the App Component and injects this application
   */
  private fun setUpDagger() {
    createAppComponent(this)
      .inject(this)
  }

  /**
   * Launches the updater service through the [UpdaterServiceLauncher]
   */
  private fun setUpService() {
    updaterServiceLauncher.launch()
  }

  /**
   * Initializes the control receiver
   */
  private fun setUpControlReceiver() {
    controlReceiverInitializer.initialize(this)
  }

  /**
   * Initializes the [DeviceOwnerService]
   */
  private fun setUpDeviceOwner() {
    deviceOwnerService.initialize()
  }

  /**
   * Start and register power listener
   */
  private fun setUpPowerListener() {
    // The receiver is registered before the listener starts, so power broadcasts arriving once the
    // listener runs can be received.
    registerReceiver(powerReceiver, PowerReceiver.INTENT_FILTER)
    powerListener.start()
  }

  /**
   * Registers the [InstallBroadcastReceiver]
   */
  private fun setUpInstallResultReceiver() {
    // Install and uninstall receivers are registered once for the whole process lifetime and are
    // never unregistered here.
    registerReceiver(installReceiver, InstallBroadcastReceiver.INTENT_FILTER)
  }

  /**
   * Registers the [UninstallBroadcastReceiver]
   */
  private fun setUpUninstallResultReceiver() {
    registerReceiver(uninstallReceiver, UninstallBroadcastReceiver.INTENT_FILTER)
  }

  /**
   * Plants the debug tree if we are debugging
   */
  private fun setUpLogging() {
    if (isDebug()) Timber.plant(Timber.DebugTree())
  }

  private fun clearOutRoom() {
    // deleteDatabase returns false without failing when the file does not exist, so a first launch
    // is harmless.
    applicationContext.deleteDatabase(ReaderUpdaterDatabase.NAME)
  }
}
