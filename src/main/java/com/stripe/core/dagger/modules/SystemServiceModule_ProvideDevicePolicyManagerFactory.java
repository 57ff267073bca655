/*
 * Builds a DevicePolicyManager for Dagger from a Context: get() draws a Context from the injected
 * provider and passes it to the static provideDevicePolicyManager, which delegates to the shared
 * SystemServiceModule instance and checks the result. The static method also works on its own when
 * a Context is already available.
 */
package com.stripe.core.dagger.modules;

import android.app.admin.DevicePolicyManager;
import android.content.Context;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemServiceModule_ProvideDevicePolicyManagerFactory implements Factory<DevicePolicyManager> {
    public final Provider<Context> contextProvider;

    public SystemServiceModule_ProvideDevicePolicyManagerFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public DevicePolicyManager get() {
        // The Context is requested from the provider on each call, so the Context binding needs to
        // resolve only when a manager is actually requested.
        return provideDevicePolicyManager(this.contextProvider.get());
    }

    public static SystemServiceModule_ProvideDevicePolicyManagerFactory create(Provider<Context> provider) {
        return new SystemServiceModule_ProvideDevicePolicyManagerFactory(provider);
    }

    public static DevicePolicyManager provideDevicePolicyManager(Context context) {
        DevicePolicyManager manager = SystemServiceModule.INSTANCE.provideDevicePolicyManager(context);
        // If the module yields null, injection stops here with NullPointerException.
        Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
        return manager;
    }
}
