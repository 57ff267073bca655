/*
 * Supplies the updater's version code as an Integer, read from the UpdaterVersionModule singleton
 * through one shared factory.
 */
package com.stripe.updater.dagger.modules;

import dagger.internal.Factory;

public final class UpdaterVersionModule_ProvideVersionCodeFactory implements Factory<Integer> {
  @Override
  public Integer get() {
    // The int is autoboxed to Integer; a primitive cannot be null, so no check is needed.
    return provideVersionCode();
  }

  public static UpdaterVersionModule_ProvideVersionCodeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static int provideVersionCode() {
    return UpdaterVersionModule.INSTANCE.provideVersionCode();
  }

  public static final class InstanceHolder {
    public static final UpdaterVersionModule_ProvideVersionCodeFactory INSTANCE = new UpdaterVersionModule_ProvideVersionCodeFactory();
  }
}
