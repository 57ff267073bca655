/*
 * Builds a BBPOSDeviceOwnerPlatformAdapter around a CustServiceManager. get() pulls a manager from
 * custServiceManagerProvider and passes it to newInstance, which calls the adapter's constructor,
 * so each get() call yields a new adapter.
 */
package com.stripe.updater.bbpos;

import android.bbpos.CustServiceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BBPOSDeviceOwnerPlatformAdapter_Factory implements Factory<BBPOSDeviceOwnerPlatformAdapter> {
  public final Provider<CustServiceManager> custServiceManagerProvider;

  public BBPOSDeviceOwnerPlatformAdapter_Factory(
      Provider<CustServiceManager> custServiceManagerProvider) {
    this.custServiceManagerProvider = custServiceManagerProvider;
  }

  @Override
  public BBPOSDeviceOwnerPlatformAdapter get() {
    return newInstance(custServiceManagerProvider.get());
  }

  public static BBPOSDeviceOwnerPlatformAdapter_Factory create(
      Provider<CustServiceManager> custServiceManagerProvider) {
    return new BBPOSDeviceOwnerPlatformAdapter_Factory(custServiceManagerProvider);
  }

  /**
   * Needs no provider, so code that already holds a CustServiceManager can build the adapter
   * directly.
   */
  public static BBPOSDeviceOwnerPlatformAdapter newInstance(
      CustServiceManager custServiceManager) {
    return new BBPOSDeviceOwnerPlatformAdapter(custServiceManager);
  }
}
