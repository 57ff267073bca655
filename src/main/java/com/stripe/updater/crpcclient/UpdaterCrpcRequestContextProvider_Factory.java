/*
 * Builds an UpdaterCrpcRequestContextProvider from three inputs: a ConnectivityRepository, an
 * ApiDeviceInfoProvider and a VersionInfoPb. create only wraps the providers. get() resolves all
 * three and hands them to newInstance, which passes them to the constructor in the same order.
 */
package com.stripe.updater.crpcclient;

import com.stripe.core.connectivity.ConnectivityRepository;
import com.stripe.core.device.ApiDeviceInfoProvider;
import com.stripe.proto.model.common.CommonModel.VersionInfoPb;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdaterCrpcRequestContextProvider_Factory implements Factory<UpdaterCrpcRequestContextProvider> {
  public final Provider<ConnectivityRepository> connectivityRepositoryProvider;

  public final Provider<ApiDeviceInfoProvider> deviceInfoProvider;

  public final Provider<VersionInfoPb> versionInfoProvider;

  public UpdaterCrpcRequestContextProvider_Factory(
      Provider<ConnectivityRepository> connectivityRepositoryProvider,
      Provider<ApiDeviceInfoProvider> deviceInfoProvider,
      Provider<VersionInfoPb> versionInfoProvider) {
    this.connectivityRepositoryProvider = connectivityRepositoryProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.versionInfoProvider = versionInfoProvider;
  }

  @Override
  public UpdaterCrpcRequestContextProvider get() {
    // Java evaluates arguments left to right, so the connectivity repository is resolved first and
    // the version info last. If any of the three get() calls throws, no context provider is built.
    return newInstance(connectivityRepositoryProvider.get(), deviceInfoProvider.get(), versionInfoProvider.get());
  }

  public static UpdaterCrpcRequestContextProvider_Factory create(
      Provider<ConnectivityRepository> connectivityRepositoryProvider,
      Provider<ApiDeviceInfoProvider> deviceInfoProvider,
      Provider<VersionInfoPb> versionInfoProvider) {
    return new UpdaterCrpcRequestContextProvider_Factory(connectivityRepositoryProvider, deviceInfoProvider, versionInfoProvider);
  }

  /**
   * Can be called directly when the three values are already at hand, which skips the providers
   * entirely.
   */
  public static UpdaterCrpcRequestContextProvider newInstance(
      ConnectivityRepository connectivityRepository, ApiDeviceInfoProvider deviceInfo,
      VersionInfoPb versionInfo) {
    return new UpdaterCrpcRequestContextProvider(connectivityRepository, deviceInfo, versionInfo);
  }
}
