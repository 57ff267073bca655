package com.stripe.core.power;

import e.d.b_2;

import g.a.a_2;

/**
 * Builds a PowerReceiver, pulling a fresh PowerRepository from its provider on every get call.
 */
public final class PowerReceiver_Factory implements b_2<PowerReceiver> {
  public final a_2<PowerRepository> repositoryProvider;

  public PowerReceiver_Factory(a_2<PowerRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PowerReceiver get() {
    return newInstance(repositoryProvider.get());
  }

  public static PowerReceiver_Factory create(a_2<PowerRepository> repositoryProvider) {
    return new PowerReceiver_Factory(repositoryProvider);
  }

  /**
   * Lets callers that already hold a repository build the receiver without a provider.
   */
  public static PowerReceiver newInstance(PowerRepository repository) {
    return new PowerReceiver(repository);
  }
}
