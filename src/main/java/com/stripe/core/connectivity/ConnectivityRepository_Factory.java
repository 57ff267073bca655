package com.stripe.core.connectivity;

import android.net.ConnectivityManager;

import e.d.b_2;

import g.a.a_2;

/**
 * Builds a new repository on every get(); this factory caches nothing.
 */
public final class ConnectivityRepository_Factory implements b_2<ConnectivityRepository> {
  public final a_2<ConnectivityManager> connectivityManagerProvider;

  public ConnectivityRepository_Factory(a_2<ConnectivityManager> connectivityManagerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public ConnectivityRepository get() {
    // The manager is taken from its provider at each call, so that provider's scoping decides
    // whether repositories share one manager.
    return newInstance(connectivityManagerProvider.get());
  }

  public static ConnectivityRepository_Factory create(
      a_2<ConnectivityManager> connectivityManagerProvider) {
    return new ConnectivityRepository_Factory(connectivityManagerProvider);
  }

  public static ConnectivityRepository newInstance(ConnectivityManager connectivityManager) {
    return new ConnectivityRepository(connectivityManager);
  }
}
