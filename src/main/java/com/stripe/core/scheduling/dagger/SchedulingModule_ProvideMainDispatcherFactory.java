/*
 * Provides the main CoroutineDispatcher from SchedulingModule's INSTANCE. get calls the static
 * provideMainDispatcher, which passes the value through a null check before returning it.
 */
package com.stripe.core.scheduling.dagger;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class SchedulingModule_ProvideMainDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideMainDispatcher();
  }

  public static SchedulingModule_ProvideMainDispatcherFactory create() {
    // Returns the shared factory kept in InstanceHolder instead of building one.
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideMainDispatcher() {
    CoroutineDispatcher dispatcher = SchedulingModule.INSTANCE.provideMainDispatcher();
    // A null result here throws a NullPointerException with the given message.
    dagger.internal.Preconditions.checkNotNull(dispatcher, "Cannot return null from a non-@Nullable @Provides method");
    return dispatcher;
  }

  public static final class InstanceHolder {
    public static final SchedulingModule_ProvideMainDispatcherFactory INSTANCE = new SchedulingModule_ProvideMainDispatcherFactory();
  }
}
