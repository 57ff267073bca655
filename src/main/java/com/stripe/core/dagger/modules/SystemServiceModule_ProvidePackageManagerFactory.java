/*
 * Builds a PackageManager for Dagger from the Application: get() takes an Application from the
 * injected provider and passes it to the static providePackageManager, which delegates to the
 * shared SystemServiceModule instance and checks the result. Unlike the other system-service
 * factories here, it depends on Application, not Context.
 */
package com.stripe.core.dagger.modules;

import android.app.Application;
import android.content.pm.PackageManager;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemServiceModule_ProvidePackageManagerFactory implements Factory<PackageManager> {
    public final Provider<Application> appProvider;

    public SystemServiceModule_ProvidePackageManagerFactory(Provider<Application> provider) {
        this.appProvider = provider;
    }

    @Override
    public PackageManager get() {
        // The Application is fetched from the provider on each call, not held at construction.
        return providePackageManager(this.appProvider.get());
    }

    public static SystemServiceModule_ProvidePackageManagerFactory create(Provider<Application> provider) {
        return new SystemServiceModule_ProvidePackageManagerFactory(provider);
    }

    public static PackageManager providePackageManager(Application application) {
        PackageManager manager = SystemServiceModule.INSTANCE.providePackageManager(application);
        // A null PackageManager fails injection here with NullPointerException.
        Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
        return manager;
    }
}
