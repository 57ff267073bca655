/*
 * Gives Dagger a way to build an UpdaterServiceLauncher. get pulls a Context from the provider and
 * passes it to newInstance, which calls the constructor, so each call yields a new launcher.
 */
package com.stripe.updater.service;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an UpdaterServiceLauncher from the application context.
 */
public final class UpdaterServiceLauncher_Factory implements Factory<UpdaterServiceLauncher> {
  public final Provider<Context> contextProvider;

  public UpdaterServiceLauncher_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Wraps the provider without resolving it, so no Context is requested until get runs.
   */
  public static UpdaterServiceLauncher_Factory create(Provider<Context> contextProvider) {
    return new UpdaterServiceLauncher_Factory(contextProvider);
  }

  @Override
  public UpdaterServiceLauncher get() {
    return newInstance(contextProvider.get());
  }

  public static UpdaterServiceLauncher newInstance(Context context) {
    return new UpdaterServiceLauncher(context);
  }
}
