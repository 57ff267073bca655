/*
 * Supplies the production Environment to Dagger: get() calls the static provideProdEnvironment,
 * which asks the shared ProdEnvironmentModule instance and checks the result. The factory needs no
 * inputs, so one instance serves all callers.
 */
package com.stripe.core.environment.dagger;

import com.stripe.core.environment.Environment;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class ProdEnvironmentModule_ProvideProdEnvironmentFactory implements Factory<Environment> {

    /**
     * The holder class is loaded on the first create(), so the single factory is built lazily and
     * thread-safely by JVM class initialization.
     */
    public static final class InstanceHolder {
        public static final ProdEnvironmentModule_ProvideProdEnvironmentFactory INSTANCE = new ProdEnvironmentModule_ProvideProdEnvironmentFactory();
    }

    @Override
    public Environment get() {
        return provideProdEnvironment();
    }

    public static ProdEnvironmentModule_ProvideProdEnvironmentFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static Environment provideProdEnvironment() {
        Environment environment = ProdEnvironmentModule.INSTANCE.provideProdEnvironment();
        // A null Environment from the module throws NullPointerException here, at injection time.
        Preconditions.checkNotNull(environment, "Cannot return null from a non-@Nullable @Provides method");
        return environment;
    }
}
