package com.stripe.core.client.dagger;

import e.d.b_2;

import h.a0;

/**
 * Takes no dependencies, so every create() shares the one instance held in InstanceHolder.
 */
public final class HttpClientModule_ProvideHttpClientFactory implements b_2<a0> {
  @Override
  public a0 get() {
    return provideHttpClient();
  }

  public static HttpClientModule_ProvideHttpClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static a0 provideHttpClient() {
    a0 httpClient = HttpClientModule.INSTANCE.provideHttpClient();
    // Fails fast with this message when the module returns null, so dependents never receive a
    // null client.
    d.b.a.a.b.k.b_2.a(httpClient, "Cannot return null from a non-@Nullable @Provides method");
    return httpClient;
  }

  public static final class InstanceHolder {
    public static final HttpClientModule_ProvideHttpClientFactory INSTANCE =
        new HttpClientModule_ProvideHttpClientFactory();
  }
}
