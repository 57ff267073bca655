/*
 * Builds the Armada CrpcClient from four inputs: an OkHttpClient, a service URL string, a request
 * context provider and a CustomCrpcInterceptor. The factory keeps one Provider per input. get
 * resolves all four in the order of provideCrpcClient's parameters and hands them to ArmadaModule.
 * The static method then rejects a null result, so every path either returns a client or throws.
 */
package com.stripe.core.crpcclient.dagger;

import com.stripe.core.crpcclient.CrpcClient;
import com.stripe.core.crpcclient.CustomCrpcInterceptor;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ArmadaModule_ProvideCrpcClientFactory implements Factory<CrpcClient> {
  public final Provider<OkHttpClient> httpClientProvider;

  /**
   * A bare String provider, so the type alone gives no compile-time check that the URL provider
   * was the one passed in.
   */
  public final Provider<String> serviceUrlProvider;

  public final Provider<CrpcClient.CrpcRequestContextProvider> crpcRequestContextProvider;

  /**
   * Supplies the interceptor that provideCrpcClient receives under the name reportHealthLogger,
   * passed as its fourth and last argument.
   */
  public final Provider<CustomCrpcInterceptor> reportHealthLoggerProvider;

  public ArmadaModule_ProvideCrpcClientFactory(
      Provider<OkHttpClient> httpClientProvider,
      Provider<String> serviceUrlProvider,
      Provider<CrpcClient.CrpcRequestContextProvider> crpcRequestContextProvider,
      Provider<CustomCrpcInterceptor> reportHealthLoggerProvider) {
    this.httpClientProvider = httpClientProvider;
    this.serviceUrlProvider = serviceUrlProvider;
    this.crpcRequestContextProvider = crpcRequestContextProvider;
    this.reportHealthLoggerProvider = reportHealthLoggerProvider;
  }

  @Override
  public CrpcClient get() {
    // Each call resolves the four providers anew and asks ArmadaModule again; this factory keeps
    // no client from an earlier call.
    return provideCrpcClient(
        httpClientProvider.get(),
        serviceUrlProvider.get(),
        crpcRequestContextProvider.get(),
        reportHealthLoggerProvider.get());
  }

  public static ArmadaModule_ProvideCrpcClientFactory create(
      Provider<OkHttpClient> httpClientProvider,
      Provider<String> serviceUrlProvider,
      Provider<CrpcClient.CrpcRequestContextProvider> crpcRequestContextProvider,
      Provider<CustomCrpcInterceptor> reportHealthLoggerProvider) {
    return new ArmadaModule_ProvideCrpcClientFactory(
        httpClientProvider,
        serviceUrlProvider,
        crpcRequestContextProvider,
        reportHealthLoggerProvider);
  }

  public static CrpcClient provideCrpcClient(
      OkHttpClient httpClient,
      String serviceUrl,
      CrpcClient.CrpcRequestContextProvider crpcRequestContextProvider,
      CustomCrpcInterceptor reportHealthLogger) {
    CrpcClient crpcClient =
        ArmadaModule.INSTANCE.provideCrpcClient(
            httpClient, serviceUrl, crpcRequestContextProvider, reportHealthLogger);
    // A null client from the module raises NullPointerException with this message, so get never
    // hands out null.
    dagger.internal.Preconditions.checkNotNull(crpcClient, "Cannot return null from a non-@Nullable @Provides method");
    return crpcClient;
  }
}
