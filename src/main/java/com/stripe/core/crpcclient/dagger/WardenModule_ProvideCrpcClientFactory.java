package com.stripe.core.crpcclient.dagger;

import com.stripe.core.crpcclient.CrpcClient;

import e.d.b_2;

import g.a.a_2;

import h.a0;

/**
 * Unlike the Armada client factory, this one takes no interceptor; only the HTTP client, URL and
 * request context reach the module.
 */
public final class WardenModule_ProvideCrpcClientFactory implements b_2<CrpcClient> {
  public final a_2<a0> httpClientProvider;

  public final a_2<String> serviceUrlProvider;

  public final a_2<CrpcClient.CrpcRequestContextProvider> crpcRequestContextProvider;

  public WardenModule_ProvideCrpcClientFactory(
      a_2<a0> httpClientProvider,
      a_2<String> serviceUrlProvider,
      a_2<CrpcClient.CrpcRequestContextProvider> crpcRequestContextProvider) {
    this.httpClientProvider = httpClientProvider;
    this.serviceUrlProvider = serviceUrlProvider;
    this.crpcRequestContextProvider = crpcRequestContextProvider;
  }

  @Override
  public CrpcClient get() {
    // Each dependency is fetched fresh in argument order at every get(); a failing provider stops
    // the ones after it.
    return provideCrpcClient(
        httpClientProvider.get(), serviceUrlProvider.get(), crpcRequestContextProvider.get());
  }

  public static WardenModule_ProvideCrpcClientFactory create(
      a_2<a0> httpClientProvider,
      a_2<String> serviceUrlProvider,
      a_2<CrpcClient.CrpcRequestContextProvider> crpcRequestContextProvider) {
    return new WardenModule_ProvideCrpcClientFactory(
        httpClientProvider, serviceUrlProvider, crpcRequestContextProvider);
  }

  /**
   * Static form usable without a factory instance. A null client from the module is rejected on
   * the check below instead of being handed to dependents.
   */
  public static CrpcClient provideCrpcClient(
      a0 httpClient,
      String serviceUrl,
      CrpcClient.CrpcRequestContextProvider crpcRequestContextProvider) {
    CrpcClient crpcClient =
        WardenModule.INSTANCE.provideCrpcClient(
            httpClient, serviceUrl, crpcRequestContextProvider);
    d.b.a.a.b.k.b_2.a(crpcClient, "Cannot return null from a non-@Nullable @Provides method");
    return crpcClient;
  }
}
