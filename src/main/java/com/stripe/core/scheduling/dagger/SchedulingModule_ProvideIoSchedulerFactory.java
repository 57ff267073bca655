/*
 * Supplies the RxJava IO Scheduler from SchedulingModule's INSTANCE, with get forwarding to the
 * static provideIoScheduler, which null-checks it.
 */
package com.stripe.core.scheduling.dagger;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

public final class SchedulingModule_ProvideIoSchedulerFactory implements Factory<Scheduler> {
  @Override
  public Scheduler get() {
    return provideIoScheduler();
  }

  public static SchedulingModule_ProvideIoSchedulerFactory create() {
    // Reuses the single instance in InstanceHolder, as the factory has no fields.
    return InstanceHolder.INSTANCE;
  }

  public static Scheduler provideIoScheduler() {
    Scheduler scheduler = SchedulingModule.INSTANCE.provideIoScheduler();
    // A null from the module throws a NullPointerException.
    dagger.internal.Preconditions.checkNotNull(scheduler, "Cannot return null from a non-@Nullable @Provides method");
    return scheduler;
  }

  public static final class InstanceHolder {
    public static final SchedulingModule_ProvideIoSchedulerFactory INSTANCE = new SchedulingModule_ProvideIoSchedulerFactory();
  }
}
