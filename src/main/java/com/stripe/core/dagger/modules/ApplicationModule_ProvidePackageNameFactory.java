/*
 * Hands Dagger the package name String from an ApplicationModule: get() forwards the stored module
 * to the static providePackageName, which calls the module and checks the result. Each get()
 * repeats that call, since nothing is stored.
 */
package com.stripe.core.dagger.modules;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class ApplicationModule_ProvidePackageNameFactory implements Factory<String> {
    public final ApplicationModule module;

    public ApplicationModule_ProvidePackageNameFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return providePackageName(this.module);
    }

    public static ApplicationModule_ProvidePackageNameFactory create(ApplicationModule module) {
        return new ApplicationModule_ProvidePackageNameFactory(module);
    }

    public static String providePackageName(ApplicationModule instance) {
        String packageName = instance.providePackageName();
        // A null name throws NullPointerException with this message, so a null never reaches code
        // that injects the name.
        Preconditions.checkNotNull(packageName, "Cannot return null from a non-@Nullable @Provides method");
        return packageName;
    }
}
