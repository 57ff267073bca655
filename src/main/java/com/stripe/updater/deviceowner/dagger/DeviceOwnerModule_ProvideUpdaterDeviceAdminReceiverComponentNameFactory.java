/*
 * Supplies the ComponentName of the updater's device admin receiver by passing a Context, resolved
 * from its Provider on each get, to the DeviceOwnerModule singleton and null-checking the result.
 */
package com.stripe.updater.deviceowner.dagger;

import android.content.ComponentName;
import android.content.Context;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceOwnerModule_ProvideUpdaterDeviceAdminReceiverComponentNameFactory implements Factory<ComponentName> {
  public final Provider<Context> contextProvider;

  public DeviceOwnerModule_ProvideUpdaterDeviceAdminReceiverComponentNameFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ComponentName get() {
    return provideUpdaterDeviceAdminReceiverComponentName(contextProvider.get());
  }

  public static DeviceOwnerModule_ProvideUpdaterDeviceAdminReceiverComponentNameFactory create(
      Provider<Context> contextProvider) {
    return new DeviceOwnerModule_ProvideUpdaterDeviceAdminReceiverComponentNameFactory(contextProvider);
  }

  public static ComponentName provideUpdaterDeviceAdminReceiverComponentName(Context context) {
    // The module is reached through its static INSTANCE, so only the Context is stored here; a
    // null ComponentName throws NullPointerException with this message.
    return Preconditions.checkNotNull(DeviceOwnerModule.INSTANCE.provideUpdaterDeviceAdminReceiverComponentName(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
