/*
 * Supplies BBPOSPlatformDeviceInfo to Dagger by pulling a BuildWrapper from its provider on each
 * get() call and passing it to the constructor; newInstance does the same construction when the
 * BuildWrapper is already in hand.
 */
package com.stripe.core.bbpos;

import com.stripe.core.device.BuildWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BBPOSPlatformDeviceInfo_Factory implements Factory<BBPOSPlatformDeviceInfo> {

  public final Provider<BuildWrapper> buildProvider;

  public BBPOSPlatformDeviceInfo_Factory(Provider<BuildWrapper> buildProvider) {
    this.buildProvider = buildProvider;
  }

  @Override
  public BBPOSPlatformDeviceInfo get() {
    return newInstance(buildProvider.get());
  }

  public static BBPOSPlatformDeviceInfo_Factory create(Provider<BuildWrapper> buildProvider) {
    return new BBPOSPlatformDeviceInfo_Factory(buildProvider);
  }

  public static BBPOSPlatformDeviceInfo newInstance(BuildWrapper build) {
    return new BBPOSPlatformDeviceInfo(build);
  }
}
