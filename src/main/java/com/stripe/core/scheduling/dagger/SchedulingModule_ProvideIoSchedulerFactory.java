package com.stripe.core.scheduling.dagger;

import e.d.b_2;

import f.a.g_2;

/**
 * Stateless factory for the IO scheduler; every create call returns the same holder instance.
 */
public final class SchedulingModule_ProvideIoSchedulerFactory implements b_2<g_2> {
  @Override
  public g_2 get() {
    return provideIoScheduler();
  }

  public static SchedulingModule_ProvideIoSchedulerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static g_2 provideIoScheduler() {
    g_2 scheduler = SchedulingModule.INSTANCE.provideIoScheduler();
    // Rejects a null scheduler from the module here, with a fixed message.
    d.b.a.a.b.k.b_2.a(scheduler, "Cannot return null from a non-@Nullable @Provides method");
    return scheduler;
  }

  public static final class InstanceHolder {
    public static final SchedulingModule_ProvideIoSchedulerFactory INSTANCE = new SchedulingModule_ProvideIoSchedulerFactory();
  }
}
