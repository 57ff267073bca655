/*
 * Turns a Context into an AssetManager by delegating to the PackagesModule singleton and rejecting
 * a null result.
 */
package com.stripe.updater.packages.dagger;

import android.content.Context;
import android.content.res.AssetManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PackagesModule_ProvideAssetsFactory implements Factory<AssetManager> {
  public final Provider<Context> contextProvider;

  public PackagesModule_ProvideAssetsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static PackagesModule_ProvideAssetsFactory create(Provider<Context> contextProvider) {
    return new PackagesModule_ProvideAssetsFactory(contextProvider);
  }

  @Override
  public AssetManager get() {
    return provideAssets(contextProvider.get());
  }

  public static AssetManager provideAssets(Context context) {
    AssetManager assets = PackagesModule.INSTANCE.provideAssets(context);
    // checkNotNull throws a NullPointerException with this message when the module returns null.
    // Callers of get() therefore never receive null, and the failure appears here, not at a later
    // use of the assets.
    dagger.internal.Preconditions.checkNotNull(assets, "Cannot return null from a non-@Nullable @Provides method");
    return assets;
  }
}
