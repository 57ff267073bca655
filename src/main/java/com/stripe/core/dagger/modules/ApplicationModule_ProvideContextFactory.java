/*
 * Hands Dagger the Context from an ApplicationModule: get() passes the stored module to the static
 * provideContext, which asks the module and checks the result. Nothing is cached, so each get()
 * reaches the module again.
 */
package com.stripe.core.dagger.modules;

import android.content.Context;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideContextFactory implements Factory<Context> {
    public final ApplicationModule module;

    public ApplicationModule_ProvideContextFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideContext(this.module);
    }

    public static ApplicationModule_ProvideContextFactory create(ApplicationModule module) {
        return new ApplicationModule_ProvideContextFactory(module);
    }

    public static Context provideContext(ApplicationModule instance) {
        Context context = instance.provideContext();
        // A null Context throws NullPointerException here, at injection time, instead of failing
        // later in whatever uses it.
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}
