/*
 * Builds the Intent for MainActivity by calling provideMainActivityIntent on a held
 * MainActivityIntentModule instance with a Context fetched from its Provider. Each get call
 * resolves the Context again and asks the module anew.
 */
package com.stripe.updater.dagger.modules;

import android.content.Context;
import android.content.Intent;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainActivityIntentModule_ProvideMainActivityIntentFactory implements Factory<Intent> {
  public final MainActivityIntentModule module;

  public final Provider<Context> contextProvider;

  public MainActivityIntentModule_ProvideMainActivityIntentFactory(MainActivityIntentModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Intent get() {
    // The module instance is passed to the static helper, so get and direct static callers share
    // one null-checked path.
    return provideMainActivityIntent(module, contextProvider.get());
  }

  public static MainActivityIntentModule_ProvideMainActivityIntentFactory create(
      MainActivityIntentModule module, Provider<Context> contextProvider) {
    return new MainActivityIntentModule_ProvideMainActivityIntentFactory(module, contextProvider);
  }

  public static Intent provideMainActivityIntent(MainActivityIntentModule instance,
      Context context) {
    // A null Intent from the module raises NullPointerException with the given message instead of
    // being returned.
    return Preconditions.checkNotNull(instance.provideMainActivityIntent(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
