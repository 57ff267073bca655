/*
 * Supplies the RxJava computation Scheduler from SchedulingModule's INSTANCE. get delegates to the
 * static provideComputationScheduler, which rejects a null result.
 */
package com.stripe.core.scheduling.dagger;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

public final class SchedulingModule_ProvideComputationSchedulerFactory implements Factory<Scheduler> {
  @Override
  public Scheduler get() {
    return provideComputationScheduler();
  }

  public static SchedulingModule_ProvideComputationSchedulerFactory create() {
    // Every call gets the same stateless factory, kept in the nested InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static Scheduler provideComputationScheduler() {
    Scheduler scheduler = SchedulingModule.INSTANCE.provideComputationScheduler();
    // A null from the module fails here with a NullPointerException.
    dagger.internal.Preconditions.checkNotNull(scheduler, "Cannot return null from a non-@Nullable @Provides method");
    return scheduler;
  }

  public static final class InstanceHolder {
    public static final SchedulingModule_ProvideComputationSchedulerFactory INSTANCE = new SchedulingModule_ProvideComputationSchedulerFactory();
  }
}
