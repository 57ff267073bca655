/*
 * Creates PowerRepository objects for dependency injection: get asks the held Context provider for
 * a Context each time and hands it to newInstance, which simply calls the constructor, while
 * create only stores the provider.
 */
package com.stripe.core.power;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PowerRepository_Factory implements Factory<PowerRepository> {
  public final Provider<Context> contextProvider;

  public PowerRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PowerRepository get() {
    return newInstance(contextProvider.get());
  }

  public static PowerRepository_Factory create(Provider<Context> contextProvider) {
    return new PowerRepository_Factory(contextProvider);
  }

  public static PowerRepository newInstance(Context context) {
    return new PowerRepository(context);
  }
}
