/*
 * Lets Dagger build an InstallBroadcastReceiver on demand. get asks the stored provider for an
 * InstallManager each time and hands it to newInstance, so every call yields a new receiver.
 */
package com.stripe.updater.packages.receivers;

import com.stripe.updater.packages.InstallManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the install result receiver around the InstallManager it reports to.
 */
public final class InstallBroadcastReceiver_Factory implements Factory<InstallBroadcastReceiver> {
  public final Provider<InstallManager> installManagerProvider;

  public InstallBroadcastReceiver_Factory(Provider<InstallManager> installManagerProvider) {
    this.installManagerProvider = installManagerProvider;
  }

  public static InstallBroadcastReceiver_Factory create(
      Provider<InstallManager> installManagerProvider) {
    return new InstallBroadcastReceiver_Factory(installManagerProvider);
  }

  @Override
  public InstallBroadcastReceiver get() {
    return newInstance(installManagerProvider.get());
  }

  /**
   * Static path for callers that already hold an InstallManager and need no provider.
   */
  public static InstallBroadcastReceiver newInstance(InstallManager installManager) {
    return new InstallBroadcastReceiver(installManager);
  }
}
