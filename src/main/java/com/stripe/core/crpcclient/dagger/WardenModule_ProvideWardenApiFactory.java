/*
 * Dagger factory that makes the WardenApi from a CrpcClient by calling WardenModule's provider
 * method.
 */
package com.stripe.core.crpcclient.dagger;

import com.stripe.core.crpcclient.CrpcClient;
import com.stripe.proto.api.warden.WardenApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WardenModule_ProvideWardenApiFactory implements Factory<WardenApi> {
  public final Provider<CrpcClient> crpcClientProvider;

  public WardenModule_ProvideWardenApiFactory(Provider<CrpcClient> crpcClientProvider) {
    this.crpcClientProvider = crpcClientProvider;
  }

  @Override
  public WardenApi get() {
    // Each get asks the provider for a client and calls the module again. Nothing is cached in
    // this factory.
    return provideWardenApi(crpcClientProvider.get());
  }

  public static WardenModule_ProvideWardenApiFactory create(
      Provider<CrpcClient> crpcClientProvider) {
    return new WardenModule_ProvideWardenApiFactory(crpcClientProvider);
  }

  public static WardenApi provideWardenApi(CrpcClient crpcClient) {
    WardenApi wardenApi = WardenModule.INSTANCE.provideWardenApi(crpcClient);
    // A null from the module becomes a NullPointerException with this message, so a null never
    // reaches the graph.
    dagger.internal.Preconditions.checkNotNull(wardenApi, "Cannot return null from a non-@Nullable @Provides method");
    return wardenApi;
  }
}
