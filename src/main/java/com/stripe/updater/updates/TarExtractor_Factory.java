/*
 * Supplies TarExtractor to Dagger. The extractor needs no dependencies, so one shared factory
 * instance serves every caller, while get still builds a new extractor each time.
 */
package com.stripe.updater.updates;

import dagger.internal.Factory;

public final class TarExtractor_Factory implements Factory<TarExtractor> {
  @Override
  public TarExtractor get() {
    return newInstance();
  }

  public static TarExtractor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TarExtractor newInstance() {
    return new TarExtractor();
  }

  public static final class InstanceHolder {
    public static final TarExtractor_Factory INSTANCE = new TarExtractor_Factory();
  }
}
