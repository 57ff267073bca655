/*
 * Constructs DeviceOwnerService from five injected dependencies: a DevicePolicyManager, a
 * PlatformAdapter, two ComponentNames and a Context. Each get call resolves every Provider anew
 * and passes the results to newInstance, which calls the DeviceOwnerService constructor directly.
 * No null checks are made on the resolved values, unlike the module-backed factories.
 */
package com.stripe.updater.deviceowner;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceOwnerService_Factory implements Factory<DeviceOwnerService> {
  public final Provider<DevicePolicyManager> devicePolicyManagerProvider;

  public final Provider<DeviceOwnerService.PlatformAdapter> platformAdapterProvider;

  /**
   * The two ComponentName providers share a type, so their positions in the constructor and in
   * newInstance decide which becomes the device admin receiver and which the persistent preferred
   * activity; swapping arguments would still compile but mix them up.
   */
  public final Provider<ComponentName> deviceAdminReceiverProvider;

  public final Provider<ComponentName> persistentPreferredActivityProvider;

  public final Provider<Context> contextProvider;

  public DeviceOwnerService_Factory(Provider<DevicePolicyManager> devicePolicyManagerProvider,
      Provider<DeviceOwnerService.PlatformAdapter> platformAdapterProvider,
      Provider<ComponentName> deviceAdminReceiverProvider,
      Provider<ComponentName> persistentPreferredActivityProvider,
      Provider<Context> contextProvider) {
    this.devicePolicyManagerProvider = devicePolicyManagerProvider;
    this.platformAdapterProvider = platformAdapterProvider;
    this.deviceAdminReceiverProvider = deviceAdminReceiverProvider;
    this.persistentPreferredActivityProvider = persistentPreferredActivityProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceOwnerService get() {
    // Every call resolves all five providers and builds a new DeviceOwnerService; any sharing of
    // instances depends on how those providers are scoped.
    return newInstance(devicePolicyManagerProvider.get(), platformAdapterProvider.get(), deviceAdminReceiverProvider.get(), persistentPreferredActivityProvider.get(), contextProvider.get());
  }

  public static DeviceOwnerService_Factory create(
      Provider<DevicePolicyManager> devicePolicyManagerProvider,
      Provider<DeviceOwnerService.PlatformAdapter> platformAdapterProvider,
      Provider<ComponentName> deviceAdminReceiverProvider,
      Provider<ComponentName> persistentPreferredActivityProvider,
      Provider<Context> contextProvider) {
    return new DeviceOwnerService_Factory(devicePolicyManagerProvider, platformAdapterProvider, deviceAdminReceiverProvider, persistentPreferredActivityProvider, contextProvider);
  }

  public static DeviceOwnerService newInstance(DevicePolicyManager devicePolicyManager,
      DeviceOwnerService.PlatformAdapter platformAdapter, ComponentName deviceAdminReceiver,
      ComponentName persistentPreferredActivity, Context context) {
    return new DeviceOwnerService(devicePolicyManager, platformAdapter, deviceAdminReceiver, persistentPreferredActivity, context);
  }
}
