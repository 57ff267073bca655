/*
 * Supplies PackageRepository objects from an InstallManager provider and a DeviceOwnerService
 * provider. get() resolves the install manager first and the device owner service second.
 * newInstance passes them to the constructor in that order. InstallManager_Factory here shows how
 * the first dependency can be built, and each get() call returns a new repository.
 */
package com.stripe.updater.packages;

import com.stripe.updater.deviceowner.DeviceOwnerService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PackageRepository_Factory implements Factory<PackageRepository> {
  public final Provider<InstallManager> installManagerProvider;

  public final Provider<DeviceOwnerService> deviceOwnerServiceProvider;

  public PackageRepository_Factory(Provider<InstallManager> installManagerProvider,
      Provider<DeviceOwnerService> deviceOwnerServiceProvider) {
    this.installManagerProvider = installManagerProvider;
    this.deviceOwnerServiceProvider = deviceOwnerServiceProvider;
  }

  public static PackageRepository_Factory create(Provider<InstallManager> installManagerProvider,
      Provider<DeviceOwnerService> deviceOwnerServiceProvider) {
    return new PackageRepository_Factory(installManagerProvider, deviceOwnerServiceProvider);
  }

  @Override
  public PackageRepository get() {
    // If resolving the InstallManager throws, the DeviceOwnerService provider is never asked.
    return newInstance(installManagerProvider.get(), deviceOwnerServiceProvider.get());
  }

  public static PackageRepository newInstance(InstallManager installManager,
      DeviceOwnerService deviceOwnerService) {
    return new PackageRepository(installManager, deviceOwnerService);
  }
}
