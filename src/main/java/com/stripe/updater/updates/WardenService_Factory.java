/*
 * A Dagger factory for WardenService. It keeps providers for the device-info provider,
 * InstallManager and WardenApi. Each get reads all three and builds a new service through
 * newInstance, while create wraps the constructor.
 */
package com.stripe.updater.updates;

import com.stripe.core.device.ApiDeviceInfoProvider;
import com.stripe.proto.api.warden.WardenApi;
import com.stripe.updater.packages.InstallManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WardenService_Factory implements Factory<WardenService> {
  public final Provider<ApiDeviceInfoProvider> apiDeviceInfoProvider;

  public final Provider<InstallManager> installManagerProvider;

  public final Provider<WardenApi> wardenApiProvider;

  public WardenService_Factory(Provider<ApiDeviceInfoProvider> apiDeviceInfoProvider,
      Provider<InstallManager> installManagerProvider, Provider<WardenApi> wardenApiProvider) {
    this.apiDeviceInfoProvider = apiDeviceInfoProvider;
    this.installManagerProvider = installManagerProvider;
    this.wardenApiProvider = wardenApiProvider;
  }

  @Override
  public WardenService get() {
    // Each get yields a new WardenService. Any sharing between services comes only from what the
    // three providers return.
    return newInstance(
        apiDeviceInfoProvider.get(), installManagerProvider.get(), wardenApiProvider.get());
  }

  public static WardenService_Factory create(Provider<ApiDeviceInfoProvider> apiDeviceInfoProvider,
      Provider<InstallManager> installManagerProvider, Provider<WardenApi> wardenApiProvider) {
    return new WardenService_Factory(
        apiDeviceInfoProvider, installManagerProvider, wardenApiProvider);
  }

  public static WardenService newInstance(ApiDeviceInfoProvider apiDeviceInfoProvider,
      InstallManager installManager, WardenApi wardenApi) {
    // The arguments follow WardenService's constructor order.
    return new WardenService(apiDeviceInfoProvider, installManager, wardenApi);
  }
}
