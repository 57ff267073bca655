/*
 * Provides the IO CoroutineDispatcher taken from SchedulingModule's INSTANCE. The instance method
 * get and the static provideIoDispatcher yield the same checked value.
 */
package com.stripe.core.scheduling.dagger;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class SchedulingModule_ProvideIoDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideIoDispatcher();
  }

  public static SchedulingModule_ProvideIoDispatcherFactory create() {
    // No new factory is built per call; the one held in InstanceHolder is reused.
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideIoDispatcher() {
    CoroutineDispatcher dispatcher = SchedulingModule.INSTANCE.provideIoDispatcher();
    // Stops a null dispatcher with a NullPointerException before it is returned.
    dagger.internal.Preconditions.checkNotNull(dispatcher, "Cannot return null from a non-@Nullable @Provides method");
    return dispatcher;
  }

  public static final class InstanceHolder {
    public static final SchedulingModule_ProvideIoDispatcherFactory INSTANCE = new SchedulingModule_ProvideIoDispatcherFactory();
  }
}
