/*
 * Derives a PackageInstaller from a Context. get() resolves the context, then
 * providePackageInstaller asks the PackagesModule singleton for the installer and throws if it is
 * null. The result is the PackageInstaller type that InstallManager_Factory takes as its third
 * dependency.
 */
package com.stripe.updater.packages.dagger;

import android.content.Context;
import android.content.pm.PackageInstaller;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PackagesModule_ProvidePackageInstallerFactory implements Factory<PackageInstaller> {
  public final Provider<Context> contextProvider;

  public PackagesModule_ProvidePackageInstallerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static PackagesModule_ProvidePackageInstallerFactory create(
      Provider<Context> contextProvider) {
    return new PackagesModule_ProvidePackageInstallerFactory(contextProvider);
  }

  @Override
  public PackageInstaller get() {
    return providePackageInstaller(contextProvider.get());
  }

  public static PackageInstaller providePackageInstaller(Context context) {
    PackageInstaller installer = PackagesModule.INSTANCE.providePackageInstaller(context);
    // A missing installer fails at this point with a NullPointerException, before InstallManager
    // ever holds it.
    dagger.internal.Preconditions.checkNotNull(installer, "Cannot return null from a non-@Nullable @Provides method");
    return installer;
  }
}
