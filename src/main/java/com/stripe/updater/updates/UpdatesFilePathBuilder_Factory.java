/*
 * A Dagger factory for UpdatesFilePathBuilder: create hands out the single factory held in
 * InstanceHolder, while get and newInstance build a new builder on each call.
 */
package com.stripe.updater.updates;

import dagger.internal.Factory;

public final class UpdatesFilePathBuilder_Factory implements Factory<UpdatesFilePathBuilder> {
  @Override
  public UpdatesFilePathBuilder get() {
    return newInstance();
  }

  public static UpdatesFilePathBuilder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UpdatesFilePathBuilder newInstance() {
    return new UpdatesFilePathBuilder();
  }

  public static final class InstanceHolder {
    public static final UpdatesFilePathBuilder_Factory INSTANCE = new UpdatesFilePathBuilder_Factory();
  }
}
