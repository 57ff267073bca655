/*
 * Produces the ComponentName for the persistent preferred activity by handing a Context, resolved
 * from its Provider on each get, to the held PersistentPreferredActivityModule instance, and
 * null-checks the result before returning it.
 */
package com.stripe.updater.dagger.modules;

import android.content.ComponentName;
import android.content.Context;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersistentPreferredActivityModule_ProvidePersistentPreferredActivityComponentNameFactory implements Factory<ComponentName> {
  /**
   * Held module instance; unlike the singleton-backed factories, this module's method is called on
   * an instance passed in at construction.
   */
  public final PersistentPreferredActivityModule module;

  public final Provider<Context> contextProvider;

  public PersistentPreferredActivityModule_ProvidePersistentPreferredActivityComponentNameFactory(
      PersistentPreferredActivityModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ComponentName get() {
    return providePersistentPreferredActivityComponentName(module, contextProvider.get());
  }

  public static PersistentPreferredActivityModule_ProvidePersistentPreferredActivityComponentNameFactory create(
      PersistentPreferredActivityModule module, Provider<Context> contextProvider) {
    return new PersistentPreferredActivityModule_ProvidePersistentPreferredActivityComponentNameFactory(module, contextProvider);
  }

  public static ComponentName providePersistentPreferredActivityComponentName(
      PersistentPreferredActivityModule instance, Context context) {
    // Throws NullPointerException with this message when the module yields null.
    return Preconditions.checkNotNull(instance.providePersistentPreferredActivityComponentName(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
