package com.stripe.core.scheduling.dagger;

import a.a.a0;

import e.d.b_2;

/**
 * Stateless factory for the IO dispatcher; every create call returns the same holder instance.
 */
public final class SchedulingModule_ProvideIoDispatcherFactory implements b_2<a0> {
  @Override
  public a0 get() {
    return provideIoDispatcher();
  }

  public static SchedulingModule_ProvideIoDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static a0 provideIoDispatcher() {
    a0 dispatcher = SchedulingModule.INSTANCE.provideIoDispatcher();
    // Rejects a null dispatcher from the module here, so it never reaches code that needs one.
    d.b.a.a.b.k.b_2.a(dispatcher, "Cannot return null from a non-@Nullable @Provides method");
    return dispatcher;
  }

  public static final class InstanceHolder {
    public static final SchedulingModule_ProvideIoDispatcherFactory INSTANCE = new SchedulingModule_ProvideIoDispatcherFactory();
  }
}
