/*
 * Builds an InputMethodManager for Dagger from a Context: get() takes a Context from the injected
 * provider and hands it to the static provideInputMethodManager, which delegates to the shared
 * SystemServiceModule instance and checks the result. The static method can also be called
 * directly with a Context.
 */
package com.stripe.core.dagger.modules;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemServiceModule_ProvideInputMethodManagerFactory implements Factory<InputMethodManager> {
    public final Provider<Context> contextProvider;

    public SystemServiceModule_ProvideInputMethodManagerFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public InputMethodManager get() {
        // The Context is pulled on every call, not stored at construction, so the Context binding
        // resolves only when a manager is needed.
        return provideInputMethodManager(this.contextProvider.get());
    }

    public static SystemServiceModule_ProvideInputMethodManagerFactory create(Provider<Context> provider) {
        return new SystemServiceModule_ProvideInputMethodManagerFactory(provider);
    }

    public static InputMethodManager provideInputMethodManager(Context context) {
        InputMethodManager manager = SystemServiceModule.INSTANCE.provideInputMethodManager(context);
        // A null manager from the module is turned into a NullPointerException here, at injection
        // time.
        Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
        return manager;
    }
}
