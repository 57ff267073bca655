/*
 * Builds a ConnectivityManager for Dagger from a Context: get() pulls a Context from the injected
 * provider and passes it to the static provideConnectivityManager, which delegates to the shared
 * SystemServiceModule instance and checks the result. The static method can also be called
 * directly with a Context when no provider is at hand.
 */
package com.stripe.core.dagger.modules;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemServiceModule_ProvideConnectivityManagerFactory implements Factory<ConnectivityManager> {
    public final Provider<Context> contextProvider;

    public SystemServiceModule_ProvideConnectivityManagerFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public ConnectivityManager get() {
        // The Context is fetched on every get(), not at construction, so the Context binding only
        // has to be ready when a manager is first requested.
        return provideConnectivityManager(this.contextProvider.get());
    }

    public static SystemServiceModule_ProvideConnectivityManagerFactory create(Provider<Context> provider) {
        return new SystemServiceModule_ProvideConnectivityManagerFactory(provider);
    }

    public static ConnectivityManager provideConnectivityManager(Context context) {
        ConnectivityManager manager = SystemServiceModule.INSTANCE.provideConnectivityManager(context);
        // A null manager from the module stops injection here with NullPointerException.
        Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
        return manager;
    }
}
