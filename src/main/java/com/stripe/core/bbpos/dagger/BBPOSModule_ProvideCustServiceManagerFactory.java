/*
 * Supplies the CustServiceManager by passing the Context from its provider to BBPOSModule.INSTANCE
 * on each get() call. The static provideCustServiceManager follows the same path without a
 * provider and rejects a null result with a NullPointerException carrying the @Provides message.
 */
package com.stripe.core.bbpos.dagger;

import android.bbpos.CustServiceManager;
import android.content.Context;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BBPOSModule_ProvideCustServiceManagerFactory implements Factory<CustServiceManager> {

  public final Provider<Context> contextProvider;

  public BBPOSModule_ProvideCustServiceManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CustServiceManager get() {
    return provideCustServiceManager(contextProvider.get());
  }

  public static BBPOSModule_ProvideCustServiceManagerFactory create(
      Provider<Context> contextProvider) {
    return new BBPOSModule_ProvideCustServiceManagerFactory(contextProvider);
  }

  public static CustServiceManager provideCustServiceManager(Context context) {
    return Preconditions.checkNotNull(BBPOSModule.INSTANCE.provideCustServiceManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
