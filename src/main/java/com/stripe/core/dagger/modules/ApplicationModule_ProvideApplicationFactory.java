/*
 * Hands Dagger the Application from an ApplicationModule: get() passes the stored module to the
 * static provideApplication, which asks the module and checks the result before returning it. No
 * value is cached, so each get() calls the module again.
 */
package com.stripe.core.dagger.modules;

import android.app.Application;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideApplicationFactory implements Factory<Application> {
    public final ApplicationModule module;

    public ApplicationModule_ProvideApplicationFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public Application get() {
        return provideApplication(this.module);
    }

    public static ApplicationModule_ProvideApplicationFactory create(ApplicationModule module) {
        return new ApplicationModule_ProvideApplicationFactory(module);
    }

    public static Application provideApplication(ApplicationModule instance) {
        Application application = instance.provideApplication();
        // A null from the module throws NullPointerException here, so a missing Application fails
        // at injection time instead of at a later use.
        Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable @Provides method");
        return application;
    }
}
