/*
 * Creates an ApiDeviceInfoProvider for Dagger from a ConnectivityRepository and a
 * DeviceInfoRepository. get() draws one value from each injected provider and passes both to
 * newInstance, which calls the constructor. The static create and newInstance let the factory or
 * the object be built without Dagger wiring.
 */
package com.stripe.core.device;

import com.stripe.core.connectivity.ConnectivityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiDeviceInfoProvider_Factory implements Factory<ApiDeviceInfoProvider> {
    public final Provider<ConnectivityRepository> arg0Provider;
    public final Provider<DeviceInfoRepository> arg1Provider;

    public ApiDeviceInfoProvider_Factory(Provider<ConnectivityRepository> provider, Provider<DeviceInfoRepository> provider2) {
        this.arg0Provider = provider;
        this.arg1Provider = provider2;
    }

    @Override
    public ApiDeviceInfoProvider get() {
        // Both providers are queried on each call and a new ApiDeviceInfoProvider is built each
        // time, so any sharing comes from the providers or the scope around this factory.
        return newInstance(this.arg0Provider.get(), this.arg1Provider.get());
    }

    public static ApiDeviceInfoProvider_Factory create(Provider<ConnectivityRepository> provider, Provider<DeviceInfoRepository> provider2) {
        return new ApiDeviceInfoProvider_Factory(provider, provider2);
    }

    /**
     * Arguments go to the constructor in the same order, connectivity first and device info
     * second.
     */
    public static ApiDeviceInfoProvider newInstance(ConnectivityRepository connectivityRepository, DeviceInfoRepository deviceInfoRepository) {
        return new ApiDeviceInfoProvider(connectivityRepository, deviceInfoRepository);
    }
}
