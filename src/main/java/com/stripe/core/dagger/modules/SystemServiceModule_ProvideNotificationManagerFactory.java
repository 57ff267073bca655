/*
 * Builds a NotificationManager for Dagger from a Context: get() takes a Context from the injected
 * provider and passes it to the static provideNotificationManager, which delegates to the shared
 * SystemServiceModule instance and checks the result. The static method can also be called
 * directly with a Context.
 */
package com.stripe.core.dagger.modules;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemServiceModule_ProvideNotificationManagerFactory implements Factory<NotificationManager> {
    public final Provider<Context> contextProvider;

    public SystemServiceModule_ProvideNotificationManagerFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public NotificationManager get() {
        // The Context is fetched on each call, so the Context binding must resolve only when a
        // manager is actually requested.
        return provideNotificationManager(this.contextProvider.get());
    }

    public static SystemServiceModule_ProvideNotificationManagerFactory create(Provider<Context> provider) {
        return new SystemServiceModule_ProvideNotificationManagerFactory(provider);
    }

    public static NotificationManager provideNotificationManager(Context context) {
        NotificationManager manager = SystemServiceModule.INSTANCE.provideNotificationManager(context);
        // A null manager from the module fails here with NullPointerException, not later where the
        // manager is used.
        Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
        return manager;
    }
}
