/*
 * Supplies InternalStorageFileLoader objects that need only a Context. get() reads the context
 * provider and passes the result to newInstance, which calls the constructor, so each get()
 * returns a new loader.
 */
package com.stripe.updater.packages;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InternalStorageFileLoader_Factory implements Factory<InternalStorageFileLoader> {
  public final Provider<Context> contextProvider;

  /**
   * The provider is stored but not called, so no Context is needed until get() runs.
   */
  public InternalStorageFileLoader_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static InternalStorageFileLoader_Factory create(Provider<Context> contextProvider) {
    return new InternalStorageFileLoader_Factory(contextProvider);
  }

  @Override
  public InternalStorageFileLoader get() {
    return newInstance(contextProvider.get());
  }

  public static InternalStorageFileLoader newInstance(Context context) {
    return new InternalStorageFileLoader(context);
  }
}
