package com.stripe.core.scheduling.dagger;

import a.a.a0;

import e.d.b_2;

/**
 * Stateless factory for the computation dispatcher; create always returns the one shared instance.
 */
public final class SchedulingModule_ProvideComputationDispatcherFactory implements b_2<a0> {
  @Override
  public a0 get() {
    return provideComputationDispatcher();
  }

  public static SchedulingModule_ProvideComputationDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static a0 provideComputationDispatcher() {
    a0 dispatcher = SchedulingModule.INSTANCE.provideComputationDispatcher();
    // Fails at once if the module returns null, rather than handing null to code that expects a
    // dispatcher.
    d.b.a.a.b.k.b_2.a(dispatcher, "Cannot return null from a non-@Nullable @Provides method");
    return dispatcher;
  }

  /**
   * The holder class creates the shared instance on first use of create, without locking.
   */
  public static final class InstanceHolder {
    public static final SchedulingModule_ProvideComputationDispatcherFactory INSTANCE = new SchedulingModule_ProvideComputationDispatcherFactory();
  }
}
