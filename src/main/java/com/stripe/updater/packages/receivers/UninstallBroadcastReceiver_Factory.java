/*
 * Supplies UninstallBroadcastReceiver instances to Dagger. Each get call pulls an InstallManager
 * from the provider at that moment and passes it to newInstance, which constructs a new receiver.
 */
package com.stripe.updater.packages.receivers;

import com.stripe.updater.packages.InstallManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the uninstall result receiver around the InstallManager it reports to.
 */
public final class UninstallBroadcastReceiver_Factory implements Factory<UninstallBroadcastReceiver> {
  public final Provider<InstallManager> installManagerProvider;

  public UninstallBroadcastReceiver_Factory(Provider<InstallManager> installManagerProvider) {
    this.installManagerProvider = installManagerProvider;
  }

  /**
   * Stands in for the constructor; it only wraps the provider and does not resolve it.
   */
  public static UninstallBroadcastReceiver_Factory create(
      Provider<InstallManager> installManagerProvider) {
    return new UninstallBroadcastReceiver_Factory(installManagerProvider);
  }

  @Override
  public UninstallBroadcastReceiver get() {
    return newInstance(installManagerProvider.get());
  }

  public static UninstallBroadcastReceiver newInstance(InstallManager installManager) {
    return new UninstallBroadcastReceiver(installManager);
  }
}
