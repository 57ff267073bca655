/*
 * Builds a PowerListener for Dagger from two providers, one for the DeviceOwnerService and one for
 * the PowerRepository. get resolves both at call time and passes them to newInstance, which
 * constructs a new listener on each call.
 */
package com.stripe.updater.power;

import com.stripe.core.power.PowerRepository;
import com.stripe.updater.deviceowner.DeviceOwnerService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a PowerListener from the DeviceOwnerService and the PowerRepository.
 */
public final class PowerListener_Factory implements Factory<PowerListener> {
  public final Provider<DeviceOwnerService> deviceOwnerServiceProvider;

  public final Provider<PowerRepository> powerRepositoryProvider;

  public PowerListener_Factory(Provider<DeviceOwnerService> deviceOwnerServiceProvider,
      Provider<PowerRepository> powerRepositoryProvider) {
    this.deviceOwnerServiceProvider = deviceOwnerServiceProvider;
    this.powerRepositoryProvider = powerRepositoryProvider;
  }

  public static PowerListener_Factory create(
      Provider<DeviceOwnerService> deviceOwnerServiceProvider,
      Provider<PowerRepository> powerRepositoryProvider) {
    return new PowerListener_Factory(deviceOwnerServiceProvider, powerRepositoryProvider);
  }

  @Override
  public PowerListener get() {
    // Both providers are queried again on every call, and this class keeps neither result, so
    // whether instances are reused depends on how the providers are scoped.
    return newInstance(deviceOwnerServiceProvider.get(), powerRepositoryProvider.get());
  }

  public static PowerListener newInstance(DeviceOwnerService deviceOwnerService,
      PowerRepository powerRepository) {
    return new PowerListener(deviceOwnerService, powerRepository);
  }
}
