/*
 * Binds PlatformDeviceInfo to BBPOSPlatformDeviceInfo: each get() resolves the concrete info
 * object, lets BBPOSModule.INSTANCE turn it into the PlatformDeviceInfo type, and rejects a null
 * result.
 */
package com.stripe.core.bbpos.dagger;

import dagger.internal.Preconditions;
import com.stripe.core.bbpos.BBPOSPlatformDeviceInfo;
import com.stripe.core.device.PlatformDeviceInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BBPOSModule_ProvidePlatformDeviceInfoFactory implements Factory<PlatformDeviceInfo> {

  public final Provider<BBPOSPlatformDeviceInfo> bbposPlatformDeviceInfoProvider;

  public BBPOSModule_ProvidePlatformDeviceInfoFactory(
      Provider<BBPOSPlatformDeviceInfo> bbposPlatformDeviceInfoProvider) {
    this.bbposPlatformDeviceInfoProvider = bbposPlatformDeviceInfoProvider;
  }

  @Override
  public PlatformDeviceInfo get() {
    return providePlatformDeviceInfo(bbposPlatformDeviceInfoProvider.get());
  }

  public static BBPOSModule_ProvidePlatformDeviceInfoFactory create(
      Provider<BBPOSPlatformDeviceInfo> bbposPlatformDeviceInfoProvider) {
    return new BBPOSModule_ProvidePlatformDeviceInfoFactory(bbposPlatformDeviceInfoProvider);
  }

  public static PlatformDeviceInfo providePlatformDeviceInfo(
      BBPOSPlatformDeviceInfo bbposPlatformDeviceInfo) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // callers of providePlatformDeviceInfo never receive null.
    return Preconditions.checkNotNull(BBPOSModule.INSTANCE.providePlatformDeviceInfo(bbposPlatformDeviceInfo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
