/*
 * Builds a ConnectivityRepository from a ConnectivityManager. create wraps a manager provider, and
 * each get call pulls a manager from it and passes it to newInstance. Callers that already hold a
 * manager can call newInstance directly.
 */
package com.stripe.core.connectivity;

import android.net.ConnectivityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectivityRepository_Factory implements Factory<ConnectivityRepository> {
  public final Provider<ConnectivityManager> connectivityManagerProvider;

  public ConnectivityRepository_Factory(Provider<ConnectivityManager> connectivityManagerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public ConnectivityRepository get() {
    // The provider is asked again on every call, so whether repositories share one manager depends
    // on how that provider is bound.
    return newInstance(connectivityManagerProvider.get());
  }

  public static ConnectivityRepository_Factory create(
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return new ConnectivityRepository_Factory(connectivityManagerProvider);
  }

  public static ConnectivityRepository newInstance(ConnectivityManager connectivityManager) {
    return new ConnectivityRepository(connectivityManager);
  }
}
