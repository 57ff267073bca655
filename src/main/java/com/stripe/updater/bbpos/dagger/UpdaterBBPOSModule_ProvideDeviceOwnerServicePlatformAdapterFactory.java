/*
 * Supplies the DeviceOwnerService.PlatformAdapter binding by asking UpdaterBBPOSModule.INSTANCE to
 * turn a BBPOSDeviceOwnerPlatformAdapter into that interface type. get() first resolves the BBPOS
 * adapter from its provider, then provideDeviceOwnerServicePlatformAdapter delegates to the module
 * and rejects a null result.
 */
package com.stripe.updater.bbpos.dagger;

import com.stripe.updater.bbpos.BBPOSDeviceOwnerPlatformAdapter;
import com.stripe.updater.deviceowner.DeviceOwnerService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdaterBBPOSModule_ProvideDeviceOwnerServicePlatformAdapterFactory implements Factory<DeviceOwnerService.PlatformAdapter> {
  public final Provider<BBPOSDeviceOwnerPlatformAdapter> bbposDeviceOwnerPlatformAdapterProvider;

  public UpdaterBBPOSModule_ProvideDeviceOwnerServicePlatformAdapterFactory(
      Provider<BBPOSDeviceOwnerPlatformAdapter> bbposDeviceOwnerPlatformAdapterProvider) {
    this.bbposDeviceOwnerPlatformAdapterProvider = bbposDeviceOwnerPlatformAdapterProvider;
  }

  @Override
  public DeviceOwnerService.PlatformAdapter get() {
    return provideDeviceOwnerServicePlatformAdapter(bbposDeviceOwnerPlatformAdapterProvider.get());
  }

  public static UpdaterBBPOSModule_ProvideDeviceOwnerServicePlatformAdapterFactory create(
      Provider<BBPOSDeviceOwnerPlatformAdapter> bbposDeviceOwnerPlatformAdapterProvider) {
    return new UpdaterBBPOSModule_ProvideDeviceOwnerServicePlatformAdapterFactory(bbposDeviceOwnerPlatformAdapterProvider);
  }

  public static DeviceOwnerService.PlatformAdapter provideDeviceOwnerServicePlatformAdapter(
      BBPOSDeviceOwnerPlatformAdapter bbposDeviceOwnerPlatformAdapter) {
    // The module is reached through its single shared INSTANCE, so the only per-call input is the
    // BBPOS adapter argument.
    DeviceOwnerService.PlatformAdapter platformAdapter = UpdaterBBPOSModule.INSTANCE.provideDeviceOwnerServicePlatformAdapter(bbposDeviceOwnerPlatformAdapter);
    // Throws if the module returned null
    dagger.internal.Preconditions.checkNotNull(platformAdapter, "Cannot return null from a non-@Nullable @Provides method");
    // Reaching this line means the module gave a non-null value, so callers of get() and of this
    // static method never receive null from here.
    return platformAdapter;
  }
}
