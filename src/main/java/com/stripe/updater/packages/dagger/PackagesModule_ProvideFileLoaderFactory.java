/*
 * Provides the FileLoader binding. get() takes an InternalStorageFileLoader from its provider and
 * passes it to PackagesModule.provideFileLoader. The non-null result is the FileLoader type that
 * InstallManager_Factory asks for.
 */
package com.stripe.updater.packages.dagger;

import com.stripe.updater.packages.FileLoader;
import com.stripe.updater.packages.InternalStorageFileLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PackagesModule_ProvideFileLoaderFactory implements Factory<FileLoader> {
  /**
   * Its element type is InternalStorageFileLoader, the single input to provideFileLoader.
   */
  public final Provider<InternalStorageFileLoader> assetFileLoaderProvider;

  public PackagesModule_ProvideFileLoaderFactory(
      Provider<InternalStorageFileLoader> assetFileLoaderProvider) {
    this.assetFileLoaderProvider = assetFileLoaderProvider;
  }

  public static PackagesModule_ProvideFileLoaderFactory create(
      Provider<InternalStorageFileLoader> assetFileLoaderProvider) {
    return new PackagesModule_ProvideFileLoaderFactory(assetFileLoaderProvider);
  }

  @Override
  public FileLoader get() {
    return provideFileLoader(assetFileLoaderProvider.get());
  }

  public static FileLoader provideFileLoader(InternalStorageFileLoader assetFileLoader) {
    FileLoader fileLoader = PackagesModule.INSTANCE.provideFileLoader(assetFileLoader);
    // A null FileLoader from the module raises a NullPointerException here instead of reaching the
    // classes that use a file loader.
    dagger.internal.Preconditions.checkNotNull(fileLoader, "Cannot return null from a non-@Nullable @Provides method");
    return fileLoader;
  }
}
