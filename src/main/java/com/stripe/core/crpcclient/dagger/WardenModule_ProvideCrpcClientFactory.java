/*
 * Builds the Warden CrpcClient from an OkHttpClient, a service URL string and a request context
 * provider through WardenModule. Unlike the Armada client factory it takes no interceptor, so it
 * holds three providers. get resolves them in parameter order, and the static method rejects a
 * null result.
 */
package com.stripe.core.crpcclient.dagger;

import com.stripe.core.crpcclient.CrpcClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class WardenModule_ProvideCrpcClientFactory implements Factory<CrpcClient> {
  public final Provider<OkHttpClient> httpClientProvider;

  /**
   * A bare String provider, so the type alone cannot confirm that a Warden URL provider, rather
   * than another String source, was passed in.
   */
  public final Provider<String> serviceUrlProvider;

  public final Provider<CrpcClient.CrpcRequestContextProvider> crpcRequestContextProvider;

  public WardenModule_ProvideCrpcClientFactory(
      Provider<OkHttpClient> httpClientProvider,
      Provider<String> serviceUrlProvider,
      Provider<CrpcClient.CrpcRequestContextProvider> crpcRequestContextProvider) {
    this.httpClientProvider = httpClientProvider;
    this.serviceUrlProvider = serviceUrlProvider;
    this.crpcRequestContextProvider = crpcRequestContextProvider;
  }

  @Override
  public CrpcClient get() {
    // Every call resolves all three providers and asks WardenModule again; no client is kept
    // between calls.
    return provideCrpcClient(
        httpClientProvider.get(), serviceUrlProvider.get(), crpcRequestContextProvider.get());
  }

  public static WardenModule_ProvideCrpcClientFactory create(
      Provider<OkHttpClient> httpClientProvider,
      Provider<String> serviceUrlProvider,
      Provider<CrpcClient.CrpcRequestContextProvider> crpcRequestContextProvider) {
    return new WardenModule_ProvideCrpcClientFactory(
        httpClientProvider, serviceUrlProvider, crpcRequestContextProvider);
  }

  public static CrpcClient provideCrpcClient(
      OkHttpClient httpClient,
      String serviceUrl,
      CrpcClient.CrpcRequestContextProvider crpcRequestContextProvider) {
    CrpcClient crpcClient =
        WardenModule.INSTANCE.provideCrpcClient(
            httpClient, serviceUrl, crpcRequestContextProvider);
    // A null client from the module raises NullPointerException with this message, so get never
    // returns null.
    dagger.internal.Preconditions.checkNotNull(crpcClient, "Cannot return null from a non-@Nullable @Provides method");
    return crpcClient;
  }
}
