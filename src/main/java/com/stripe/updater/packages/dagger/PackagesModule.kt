/*
 * Supplies Dagger bindings for package work: the application's asset manager, the platform package
 * installer, and the file loader implementation.
 */
package com.stripe.updater.packages.dagger

import android.content.Context
import android.content.pm.PackageInstaller
import android.content.res.AssetManager

import com.stripe.core.dagger.ForApplication
import com.stripe.updater.packages.FileLoader
import com.stripe.updater.packages.InternalStorageFileLoader

import dagger.Module
import dagger.Provides

@Module
object PackagesModule {

  @Provides
  fun provideAssets(@ForApplication context: Context): AssetManager {
    return context.assets
  }

  /**
   * Any injection of FileLoader receives the InternalStorageFileLoader instance.
   */
  @Provides
  fun provideFileLoader(assetFileLoader: InternalStorageFileLoader): FileLoader {
    return assetFileLoader
  }

  @Provides
  fun providePackageInstaller(@ForApplication context: Context): PackageInstaller {
    return context.packageManager.packageInstaller
  }

}
