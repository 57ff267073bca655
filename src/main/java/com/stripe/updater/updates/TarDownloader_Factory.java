/*
 * Makes TarDownloader instances for Dagger from an OkHttpClient provider. get resolves the client
 * and passes it to newInstance, which constructs a new downloader on each call.
 */
package com.stripe.updater.updates;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class TarDownloader_Factory implements Factory<TarDownloader> {
  public final Provider<OkHttpClient> httpClientProvider;

  public TarDownloader_Factory(Provider<OkHttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public TarDownloader get() {
    // Whether downloaders share one client depends on how the provider is scoped.
    return newInstance(httpClientProvider.get());
  }

  public static TarDownloader_Factory create(Provider<OkHttpClient> httpClientProvider) {
    return new TarDownloader_Factory(httpClientProvider);
  }

  public static TarDownloader newInstance(OkHttpClient httpClient) {
    return new TarDownloader(httpClient);
  }
}
