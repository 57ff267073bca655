/*
 * Creates ReleaseControlReceiverInitializer objects that need no dependencies. create returns one
 * shared factory kept in InstanceHolder, while get() and newInstance build a new initializer on
 * every call.
 */
package com.stripe.updater.controlreceiver.release;

import dagger.internal.Factory;

public final class ReleaseControlReceiverInitializer_Factory implements Factory<ReleaseControlReceiverInitializer> {
  @Override
  public ReleaseControlReceiverInitializer get() {
    return newInstance();
  }

  public static ReleaseControlReceiverInitializer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReleaseControlReceiverInitializer newInstance() {
    return new ReleaseControlReceiverInitializer();
  }

  /**
   * The nested holder class delays building the shared factory until create first reads INSTANCE.
   */
  public static final class InstanceHolder {
    public static final ReleaseControlReceiverInitializer_Factory INSTANCE = new ReleaseControlReceiverInitializer_Factory();
  }
}
