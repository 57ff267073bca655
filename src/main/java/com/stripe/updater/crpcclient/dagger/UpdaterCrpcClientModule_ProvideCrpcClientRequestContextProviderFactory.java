/*
 * Adapts an injected UpdaterCrpcRequestContextProvider into the
 * CrpcClient.CrpcRequestContextProvider type by passing it through the UpdaterCrpcClientModule
 * singleton. get pulls the dependency from its Provider on every call, so each call yields
 * whatever the module returns for the current dependency, checked for null.
 */
package com.stripe.updater.crpcclient.dagger;

import dagger.internal.Preconditions;
import com.stripe.core.crpcclient.CrpcClient;
import com.stripe.updater.crpcclient.UpdaterCrpcRequestContextProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdaterCrpcClientModule_ProvideCrpcClientRequestContextProviderFactory implements Factory<CrpcClient.CrpcRequestContextProvider> {
  public final Provider<UpdaterCrpcRequestContextProvider> updaterCrpcRequestContextProvider;

  public UpdaterCrpcClientModule_ProvideCrpcClientRequestContextProviderFactory(
      Provider<UpdaterCrpcRequestContextProvider> updaterCrpcRequestContextProvider) {
    this.updaterCrpcRequestContextProvider = updaterCrpcRequestContextProvider;
  }

  @Override
  public CrpcClient.CrpcRequestContextProvider get() {
    // The provider is consulted here, not in the constructor, so the dependency is resolved only
    // when a context provider is requested.
    return provideCrpcClientRequestContextProvider(updaterCrpcRequestContextProvider.get());
  }

  public static UpdaterCrpcClientModule_ProvideCrpcClientRequestContextProviderFactory create(
      Provider<UpdaterCrpcRequestContextProvider> updaterCrpcRequestContextProvider) {
    return new UpdaterCrpcClientModule_ProvideCrpcClientRequestContextProviderFactory(updaterCrpcRequestContextProvider);
  }

  public static CrpcClient.CrpcRequestContextProvider provideCrpcClientRequestContextProvider(
      UpdaterCrpcRequestContextProvider updaterCrpcRequestContextProvider) {
    // A null result from the module fails fast with NullPointerException.
    return Preconditions.checkNotNull(UpdaterCrpcClientModule.INSTANCE.provideCrpcClientRequestContextProvider(updaterCrpcRequestContextProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
