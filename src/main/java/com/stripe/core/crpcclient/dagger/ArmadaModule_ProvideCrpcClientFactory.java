package com.stripe.core.crpcclient.dagger;

import com.stripe.core.crpcclient.CrpcClient;
import com.stripe.core.crpcclient.CustomCrpcInterceptor;

import e.d.b_2;

import g.a.a_2;

import h.a0;

public final class ArmadaModule_ProvideCrpcClientFactory implements b_2<CrpcClient> {
  public final a_2<a0> httpClientProvider;

  public final a_2<String> serviceUrlProvider;

  public final a_2<CrpcClient.CrpcRequestContextProvider> crpcRequestContextProvider;

  public final a_2<CustomCrpcInterceptor> reportHealthLoggerProvider;

  public ArmadaModule_ProvideCrpcClientFactory(
      a_2<a0> httpClientProvider,
      a_2<String> serviceUrlProvider,
      a_2<CrpcClient.CrpcRequestContextProvider> crpcRequestContextProvider,
      a_2<CustomCrpcInterceptor> reportHealthLoggerProvider) {
    this.httpClientProvider = httpClientProvider;
    this.serviceUrlProvider = serviceUrlProvider;
    this.crpcRequestContextProvider = crpcRequestContextProvider;
    this.reportHealthLoggerProvider = reportHealthLoggerProvider;
  }

  @Override
  public CrpcClient get() {
    // The four dependencies are fetched in argument order, one fresh get() each. Any failure in an
    // earlier provider stops the later ones from being asked.
    return provideCrpcClient(
        httpClientProvider.get(),
        serviceUrlProvider.get(),
        crpcRequestContextProvider.get(),
        reportHealthLoggerProvider.get());
  }

  public static ArmadaModule_ProvideCrpcClientFactory create(
      a_2<a0> httpClientProvider,
      a_2<String> serviceUrlProvider,
      a_2<CrpcClient.CrpcRequestContextProvider> crpcRequestContextProvider,
      a_2<CustomCrpcInterceptor> reportHealthLoggerProvider) {
    return new ArmadaModule_ProvideCrpcClientFactory(
        httpClientProvider,
        serviceUrlProvider,
        crpcRequestContextProvider,
        reportHealthLoggerProvider);
  }

  public static CrpcClient provideCrpcClient(
      a0 httpClient,
      String serviceUrl,
      CrpcClient.CrpcRequestContextProvider crpcRequestContextProvider,
      CustomCrpcInterceptor reportHealthLogger) {
    CrpcClient crpcClient =
        ArmadaModule.INSTANCE.provideCrpcClient(
            httpClient, serviceUrl, crpcRequestContextProvider, reportHealthLogger);
    d.b.a.a.b.k.b_2.a(crpcClient, "Cannot return null from a non-@Nullable @Provides method");
    return crpcClient;
  }
}
