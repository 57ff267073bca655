/*
 * Supplies the OkHttpClient built by the HttpClientModule singleton as a Dagger Factory, rejecting
 * a null result; one stateless factory instance serves every caller.
 */
package com.stripe.core.client.dagger;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

public final class HttpClientModule_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  @Override
  public OkHttpClient get() {
    return provideHttpClient();
  }

  public static HttpClientModule_ProvideHttpClientFactory create() {
    // Returns the holder's single instance, which the JVM creates on first access to
    // InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static OkHttpClient provideHttpClient() {
    OkHttpClient httpClient = HttpClientModule.INSTANCE.provideHttpClient();
    dagger.internal.Preconditions.checkNotNull(httpClient, "Cannot return null from a non-@Nullable @Provides method");
    return httpClient;
  }

  public static final class InstanceHolder {
    public static final HttpClientModule_ProvideHttpClientFactory INSTANCE =
        new HttpClientModule_ProvideHttpClientFactory();
  }
}
