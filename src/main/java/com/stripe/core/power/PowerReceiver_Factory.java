/*
 * Builds PowerReceiver objects for dependency injection: create wraps a PowerRepository provider,
 * and get pulls one repository from it on each call and passes it to newInstance, which calls the
 * PowerReceiver constructor directly.
 */
package com.stripe.core.power;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PowerReceiver_Factory implements Factory<PowerReceiver> {
  public final Provider<PowerRepository> repositoryProvider;

  public PowerReceiver_Factory(Provider<PowerRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PowerReceiver get() {
    return newInstance(repositoryProvider.get());
  }

  public static PowerReceiver_Factory create(Provider<PowerRepository> repositoryProvider) {
    return new PowerReceiver_Factory(repositoryProvider);
  }

  public static PowerReceiver newInstance(PowerRepository repository) {
    return new PowerReceiver(repository);
  }
}
