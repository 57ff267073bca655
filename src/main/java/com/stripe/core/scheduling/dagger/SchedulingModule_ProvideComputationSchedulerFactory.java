package com.stripe.core.scheduling.dagger;

import e.d.b_2;

import f.a.g_2;

/**
 * Stateless factory for the computation scheduler; create always returns the one shared instance.
 */
public final class SchedulingModule_ProvideComputationSchedulerFactory implements b_2<g_2> {
  @Override
  public g_2 get() {
    return provideComputationScheduler();
  }

  public static SchedulingModule_ProvideComputationSchedulerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static g_2 provideComputationScheduler() {
    g_2 scheduler = SchedulingModule.INSTANCE.provideComputationScheduler();
    // Rejects a null scheduler from the module here, so the failure names this provider and not a
    // later caller.
    d.b.a.a.b.k.b_2.a(scheduler, "Cannot return null from a non-@Nullable @Provides method");
    return scheduler;
  }

  public static final class InstanceHolder {
    public static final SchedulingModule_ProvideComputationSchedulerFactory INSTANCE = new SchedulingModule_ProvideComputationSchedulerFactory();
  }
}
