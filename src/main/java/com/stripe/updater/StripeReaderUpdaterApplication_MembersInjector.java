/*
 * Fills eight fields of a StripeReaderUpdaterApplication from eight providers. create and the
 * constructor only store the providers, so nothing is resolved until injectMembers runs.
 * injectMembers then calls get() on each provider in a fixed order and passes each result to a
 * matching static method that assigns one field. Those static methods can also be called one at a
 * time to set a single field, for example with a test double, without building the whole injector.
 */
package com.stripe.updater;

import com.stripe.core.power.PowerReceiver;
import com.stripe.updater.controlreceiver.ControlReceiverInitializer;
import com.stripe.updater.deviceowner.DeviceOwnerService;
import com.stripe.updater.packages.receivers.InstallBroadcastReceiver;
import com.stripe.updater.packages.receivers.UninstallBroadcastReceiver;
import com.stripe.updater.power.PowerListener;
import com.stripe.updater.service.UpdaterServiceLauncher;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class StripeReaderUpdaterApplication_MembersInjector implements MembersInjector<StripeReaderUpdaterApplication> {
  /**
   * The provider fields are final, so they are fixed at construction and each one is read once per
   * injectMembers call.
   */
  public final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

  public final Provider<DeviceOwnerService> deviceOwnerServiceProvider;

  public final Provider<InstallBroadcastReceiver> installReceiverProvider;

  public final Provider<UninstallBroadcastReceiver> uninstallReceiverProvider;

  public final Provider<ControlReceiverInitializer> controlReceiverInitializerProvider;

  public final Provider<PowerReceiver> powerReceiverProvider;

  public final Provider<PowerListener> powerListenerProvider;

  public final Provider<UpdaterServiceLauncher> updaterServiceLauncherProvider;

  /**
   * The constructor keeps the arguments as providers and does not call get(), so no dependency is
   * created while the injector is being built.
   */
  public StripeReaderUpdaterApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      Provider<DeviceOwnerService> deviceOwnerServiceProvider,
      Provider<InstallBroadcastReceiver> installReceiverProvider,
      Provider<UninstallBroadcastReceiver> uninstallReceiverProvider,
      Provider<ControlReceiverInitializer> controlReceiverInitializerProvider,
      Provider<PowerReceiver> powerReceiverProvider, Provider<PowerListener> powerListenerProvider,
      Provider<UpdaterServiceLauncher> updaterServiceLauncherProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.deviceOwnerServiceProvider = deviceOwnerServiceProvider;
    this.installReceiverProvider = installReceiverProvider;
    this.uninstallReceiverProvider = uninstallReceiverProvider;
    this.controlReceiverInitializerProvider = controlReceiverInitializerProvider;
    this.powerReceiverProvider = powerReceiverProvider;
    this.powerListenerProvider = powerListenerProvider;
    this.updaterServiceLauncherProvider = updaterServiceLauncherProvider;
  }

  /**
   * Takes the same eight providers in the same positional order as the constructor. All eight type
   * arguments differ, so passing two of them in swapped positions fails to compile instead of
   * silently crossing wires.
   */
  public static MembersInjector<StripeReaderUpdaterApplication> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      Provider<DeviceOwnerService> deviceOwnerServiceProvider,
      Provider<InstallBroadcastReceiver> installReceiverProvider,
      Provider<UninstallBroadcastReceiver> uninstallReceiverProvider,
      Provider<ControlReceiverInitializer> controlReceiverInitializerProvider,
      Provider<PowerReceiver> powerReceiverProvider, Provider<PowerListener> powerListenerProvider,
      Provider<UpdaterServiceLauncher> updaterServiceLauncherProvider) {
    return new StripeReaderUpdaterApplication_MembersInjector(dispatchingAndroidInjectorProvider, deviceOwnerServiceProvider, installReceiverProvider, uninstallReceiverProvider, controlReceiverInitializerProvider, powerReceiverProvider, powerListenerProvider, updaterServiceLauncherProvider);
  }

  @Override
  public void injectMembers(StripeReaderUpdaterApplication instance) {
    // Fields are assigned in this order: the dispatching injector first, then the device owner
    // service, the install and uninstall receivers, the control receiver initializer, the power
    // receiver, the power listener and the service launcher last. If any get() throws, the fields
    // before it are already set and the ones after it keep their previous values.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectDeviceOwnerService(instance, deviceOwnerServiceProvider.get());
    injectInstallReceiver(instance, installReceiverProvider.get());
    injectUninstallReceiver(instance, uninstallReceiverProvider.get());
    injectControlReceiverInitializer(instance, controlReceiverInitializerProvider.get());
    injectPowerReceiver(instance, powerReceiverProvider.get());
    injectPowerListener(instance, powerListenerProvider.get());
    injectUpdaterServiceLauncher(instance, updaterServiceLauncherProvider.get());
  }

  /**
   * Each static injector writes straight into a field of the instance, so those fields must stay
   * visible from the com.stripe.updater package. No null check is made, so passing null leaves the
   * field null.
   */
  public static void injectDispatchingAndroidInjector(StripeReaderUpdaterApplication instance,
      DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectDeviceOwnerService(StripeReaderUpdaterApplication instance,
      DeviceOwnerService deviceOwnerService) {
    instance.deviceOwnerService = deviceOwnerService;
  }

  public static void injectInstallReceiver(StripeReaderUpdaterApplication instance,
      InstallBroadcastReceiver installReceiver) {
    instance.installReceiver = installReceiver;
  }

  public static void injectUninstallReceiver(StripeReaderUpdaterApplication instance,
      UninstallBroadcastReceiver uninstallReceiver) {
    instance.uninstallReceiver = uninstallReceiver;
  }

  public static void injectControlReceiverInitializer(StripeReaderUpdaterApplication instance,
      ControlReceiverInitializer controlReceiverInitializer) {
    instance.controlReceiverInitializer = controlReceiverInitializer;
  }

  public static void injectPowerReceiver(StripeReaderUpdaterApplication instance,
      PowerReceiver powerReceiver) {
    instance.powerReceiver = powerReceiver;
  }

  public static void injectPowerListener(StripeReaderUpdaterApplication instance,
      PowerListener powerListener) {
    instance.powerListener = powerListener;
  }

  public static void injectUpdaterServiceLauncher(StripeReaderUpdaterApplication instance,
      UpdaterServiceLauncher updaterServiceLauncher) {
    instance.updaterServiceLauncher = updaterServiceLauncher;
  }
}
