/*
 * Builds InstallManager from five providers. The constructor and create store them. Each get()
 * call resolves them in the order context, package manager, installer, file loader, main intent,
 * and passes them to newInstance. newInstance calls the InstallManager constructor with the same
 * order, so the parameter order here must match it. Every get() yields a new InstallManager.
 */
package com.stripe.updater.packages;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InstallManager_Factory implements Factory<InstallManager> {
  public final Provider<Context> contextProvider;

  public final Provider<PackageManager> packageManagerProvider;

  /**
   * PackagesModule_ProvidePackageInstallerFactory is a source of this type; it derives the
   * installer from a Context.
   */
  public final Provider<PackageInstaller> packageInstallerProvider;

  /**
   * PackagesModule_ProvideFileLoaderFactory is the shown producer of a FileLoader, built from an
   * InternalStorageFileLoader.
   */
  public final Provider<FileLoader> fileLoaderProvider;

  public final Provider<Intent> mainIntentProvider;

  public InstallManager_Factory(Provider<Context> contextProvider,
      Provider<PackageManager> packageManagerProvider, Provider<PackageInstaller> packageInstallerProvider, Provider<FileLoader> fileLoaderProvider,
      Provider<Intent> mainIntentProvider) {
    this.contextProvider = contextProvider;
    this.packageManagerProvider = packageManagerProvider;
    this.packageInstallerProvider = packageInstallerProvider;
    this.fileLoaderProvider = fileLoaderProvider;
    this.mainIntentProvider = mainIntentProvider;
  }

  public static InstallManager_Factory create(Provider<Context> contextProvider,
      Provider<PackageManager> packageManagerProvider, Provider<PackageInstaller> packageInstallerProvider, Provider<FileLoader> fileLoaderProvider,
      Provider<Intent> mainIntentProvider) {
    return new InstallManager_Factory(contextProvider, packageManagerProvider,
        packageInstallerProvider, fileLoaderProvider, mainIntentProvider);
  }

  @Override
  public InstallManager get() {
    // A provider that throws stops the providers after it from being called, and no InstallManager
    // is created.
    return newInstance(contextProvider.get(), packageManagerProvider.get(),
        packageInstallerProvider.get(), fileLoaderProvider.get(), mainIntentProvider.get());
  }

  public static InstallManager newInstance(Context context, PackageManager packageManager,
      PackageInstaller packageInstaller, FileLoader fileLoader, Intent mainIntent) {
    return new InstallManager(context, packageManager, packageInstaller, fileLoader, mainIntent);
  }
}
