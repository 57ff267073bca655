/*
 * Builds an UpdateEntityAssetManager for Dagger from six providers. get resolves each one at call
 * time and passes the results, in constructor order, to newInstance, which creates a new manager
 * on each call. Nothing is cached here, so whether dispatchers, downloader or extractor are shared
 * depends on the providers.
 */
package com.stripe.updater.updates;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UpdateEntityAssetManager_Factory implements Factory<UpdateEntityAssetManager> {
  /**
   * Two providers have the CoroutineDispatcher type and are told apart only by position:
   * computation comes first, and io comes after the context.
   */
  public final Provider<CoroutineDispatcher> computationProvider;

  public final Provider<Context> contextProvider;

  public final Provider<CoroutineDispatcher> ioProvider;

  public final Provider<TarDownloader> tarDownloaderProvider;

  public final Provider<TarExtractor> tarExtractorProvider;

  public final Provider<UpdatesFilePathBuilder> pathBuilderProvider;

  public UpdateEntityAssetManager_Factory(Provider<CoroutineDispatcher> computationProvider,
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> ioProvider,
      Provider<TarDownloader> tarDownloaderProvider, Provider<TarExtractor> tarExtractorProvider,
      Provider<UpdatesFilePathBuilder> pathBuilderProvider) {
    this.computationProvider = computationProvider;
    this.contextProvider = contextProvider;
    this.ioProvider = ioProvider;
    this.tarDownloaderProvider = tarDownloaderProvider;
    this.tarExtractorProvider = tarExtractorProvider;
    this.pathBuilderProvider = pathBuilderProvider;
  }

  @Override
  public UpdateEntityAssetManager get() {
    // The argument order has to match the constructor. Swapping computationProvider and ioProvider
    // would still compile, yet downloads would run on the computation dispatcher and extraction on
    // io.
    return newInstance(computationProvider.get(), contextProvider.get(), ioProvider.get(),
        tarDownloaderProvider.get(), tarExtractorProvider.get(), pathBuilderProvider.get());
  }

  public static UpdateEntityAssetManager_Factory create(
      Provider<CoroutineDispatcher> computationProvider, Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioProvider, Provider<TarDownloader> tarDownloaderProvider,
      Provider<TarExtractor> tarExtractorProvider,
      Provider<UpdatesFilePathBuilder> pathBuilderProvider) {
    return new UpdateEntityAssetManager_Factory(computationProvider, contextProvider, ioProvider,
        tarDownloaderProvider, tarExtractorProvider, pathBuilderProvider);
  }

  /**
   * Callers that already hold the values can build the manager here without providers.
   */
  public static UpdateEntityAssetManager newInstance(CoroutineDispatcher computation,
      Context context, CoroutineDispatcher io, TarDownloader tarDownloader,
      TarExtractor tarExtractor, UpdatesFilePathBuilder pathBuilder) {
    return new UpdateEntityAssetManager(
        computation, context, io, tarDownloader, tarExtractor, pathBuilder);
  }
}
