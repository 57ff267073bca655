/*
 * Hands out the computation CoroutineDispatcher that SchedulingModule's INSTANCE provides. Both
 * get and the static provideComputationDispatcher return it after a null check.
 */
package com.stripe.core.scheduling.dagger;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class SchedulingModule_ProvideComputationDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideComputationDispatcher();
  }

  public static SchedulingModule_ProvideComputationDispatcherFactory create() {
    // Returns the single shared factory from InstanceHolder, since the factory holds no state.
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideComputationDispatcher() {
    CoroutineDispatcher dispatcher = SchedulingModule.INSTANCE.provideComputationDispatcher();
    // Throws a NullPointerException with this message if the module returns null.
    dagger.internal.Preconditions.checkNotNull(dispatcher, "Cannot return null from a non-@Nullable @Provides method");
    return dispatcher;
  }

  public static final class InstanceHolder {
    public static final SchedulingModule_ProvideComputationDispatcherFactory INSTANCE = new SchedulingModule_ProvideComputationDispatcherFactory();
  }
}
