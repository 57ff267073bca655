package com.stripe.core.scheduling.dagger;

import a.a.a0;

import e.d.b_2;

/**
 * Stateless factory for the main dispatcher; every create call returns the same holder instance.
 */
public final class SchedulingModule_ProvideMainDispatcherFactory implements b_2<a0> {
  @Override
  public a0 get() {
    return provideMainDispatcher();
  }

  public static SchedulingModule_ProvideMainDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static a0 provideMainDispatcher() {
    a0 dispatcher = SchedulingModule.INSTANCE.provideMainDispatcher();
    // Rejects a null dispatcher from the module here, so the failure happens at provision.
    d.b.a.a.b.k.b_2.a(dispatcher, "Cannot return null from a non-@Nullable @Provides method");
    return dispatcher;
  }

  public static final class InstanceHolder {
    public static final SchedulingModule_ProvideMainDispatcherFactory INSTANCE = new SchedulingModule_ProvideMainDispatcherFactory();
  }
}
