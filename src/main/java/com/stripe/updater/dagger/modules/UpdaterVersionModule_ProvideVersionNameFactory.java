/*
 * Supplies the updater's version name String from the UpdaterVersionModule singleton through one
 * shared factory instance.
 */
package com.stripe.updater.dagger.modules;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class UpdaterVersionModule_ProvideVersionNameFactory implements Factory<String> {
  @Override
  public String get() {
    return provideVersionName();
  }

  public static UpdaterVersionModule_ProvideVersionNameFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideVersionName() {
    // Unlike the version code, this is a reference type, so a null from the module is rejected
    // here with NullPointerException.
    return Preconditions.checkNotNull(UpdaterVersionModule.INSTANCE.provideVersionName(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class InstanceHolder {
    public static final UpdaterVersionModule_ProvideVersionNameFactory INSTANCE = new UpdaterVersionModule_ProvideVersionNameFactory();
  }
}
