/*
 * Builds UpdaterViewModel instances from six providers. The constructor and create only store the
 * providers, so no dependency is resolved until get() runs. Each get() call asks every provider
 * again, in the view model's constructor order, and newInstance then calls that constructor to
 * return a new view model.
 */
package com.stripe.updater.fragments.updater;

import kotlinx.coroutines.CoroutineDispatcher;

import com.stripe.core.connectivity.ConnectivityRepository;
import com.stripe.updater.deviceowner.DeviceOwnerService;
import com.stripe.updater.navigation.NavigationRepository;
import com.stripe.updater.packages.PackageRepository;
import com.stripe.updater.updates.UpdatesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdaterViewModel_Factory implements Factory<UpdaterViewModel> {
  /**
   * The type CoroutineDispatcher is used as it stands, and its value is passed first to the view model as io.
   */
  public final Provider<CoroutineDispatcher> ioProvider;

  /**
   * The remaining providers map one to one, in declaration order, onto the view model constructor
   * parameters after io. Reordering these fields or the arguments below would pass the wrong
   * dependency.
   */
  public final Provider<NavigationRepository> navigationRepositoryProvider;

  public final Provider<UpdatesRepository> updatesRepositoryProvider;

  public final Provider<PackageRepository> packageRepositoryProvider;

  public final Provider<DeviceOwnerService> deviceOwnerServiceProvider;

  public final Provider<ConnectivityRepository> connectivityRepositoryProvider;

  public UpdaterViewModel_Factory(Provider<CoroutineDispatcher> ioProvider,
      Provider<NavigationRepository> navigationRepositoryProvider,
      Provider<UpdatesRepository> updatesRepositoryProvider,
      Provider<PackageRepository> packageRepositoryProvider,
      Provider<DeviceOwnerService> deviceOwnerServiceProvider,
      Provider<ConnectivityRepository> connectivityRepositoryProvider) {
    this.ioProvider = ioProvider;
    this.navigationRepositoryProvider = navigationRepositoryProvider;
    this.updatesRepositoryProvider = updatesRepositoryProvider;
    this.packageRepositoryProvider = packageRepositoryProvider;
    this.deviceOwnerServiceProvider = deviceOwnerServiceProvider;
    this.connectivityRepositoryProvider = connectivityRepositoryProvider;
  }

  /**
   * Static counterpart of the constructor. It takes the same six providers in the same order and
   * returns a new factory on each call.
   */
  public static UpdaterViewModel_Factory create(Provider<CoroutineDispatcher> ioProvider,
      Provider<NavigationRepository> navigationRepositoryProvider,
      Provider<UpdatesRepository> updatesRepositoryProvider,
      Provider<PackageRepository> packageRepositoryProvider,
      Provider<DeviceOwnerService> deviceOwnerServiceProvider,
      Provider<ConnectivityRepository> connectivityRepositoryProvider) {
    return new UpdaterViewModel_Factory(ioProvider, navigationRepositoryProvider,
        updatesRepositoryProvider, packageRepositoryProvider, deviceOwnerServiceProvider,
        connectivityRepositoryProvider);
  }

  @Override
  public UpdaterViewModel get() {
    // Java evaluates these arguments left to right, so providers are resolved from io through
    // connectivity. If one throws, the later providers are never called and no view model is
    // built.
    return newInstance(ioProvider.get(), navigationRepositoryProvider.get(),
        updatesRepositoryProvider.get(), packageRepositoryProvider.get(),
        deviceOwnerServiceProvider.get(), connectivityRepositoryProvider.get());
  }

  /**
   * Lets a caller that already holds the six dependencies build a view model without any
   * providers. It does nothing beyond the constructor call.
   */
  public static UpdaterViewModel newInstance(CoroutineDispatcher io,
      NavigationRepository navigationRepository, UpdatesRepository updatesRepository,
      PackageRepository packageRepository, DeviceOwnerService deviceOwnerService,
      ConnectivityRepository connectivityRepository) {
    return new UpdaterViewModel(io, navigationRepository, updatesRepository, packageRepository, deviceOwnerService, connectivityRepository);
  }
}
