/*
 * Creates a DeviceInfoRepository for Dagger: get() pulls a PlatformDeviceInfo from the injected
 * provider and passes it to newInstance, which calls the constructor.
 */
package com.stripe.core.device;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceInfoRepository_Factory implements Factory<DeviceInfoRepository> {
    public final Provider<PlatformDeviceInfo> arg0Provider;

    public DeviceInfoRepository_Factory(Provider<PlatformDeviceInfo> provider) {
        this.arg0Provider = provider;
    }

    @Override
    public DeviceInfoRepository get() {
        // A PlatformDeviceInfo is requested and a new repository built on each call, with nothing
        // cached in this factory.
        return newInstance(this.arg0Provider.get());
    }

    public static DeviceInfoRepository_Factory create(Provider<PlatformDeviceInfo> provider) {
        return new DeviceInfoRepository_Factory(provider);
    }

    public static DeviceInfoRepository newInstance(PlatformDeviceInfo platformDeviceInfo) {
        return new DeviceInfoRepository(platformDeviceInfo);
    }
}
