/*
 * Resolves the Gator service URL string from an Environment through GatorModule. It is offered as
 * a Factory, whose get reads the environment from its provider, or as a static method. It has the
 * same shape as the Armada and Warden URL factories but delegates to a different module.
 */
package com.stripe.core.crpcclient.dagger;

import com.stripe.core.environment.Environment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GatorModule_ProvideServiceUrlFactory implements Factory<String> {
  public final Provider<Environment> environmentProvider;

  public GatorModule_ProvideServiceUrlFactory(Provider<Environment> environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  @Override
  public String get() {
    return provideServiceUrl(environmentProvider.get());
  }

  public static GatorModule_ProvideServiceUrlFactory create(
      Provider<Environment> environmentProvider) {
    return new GatorModule_ProvideServiceUrlFactory(environmentProvider);
  }

  public static String provideServiceUrl(Environment environment) {
    String serviceUrl = GatorModule.INSTANCE.provideServiceUrl(environment);
    // A null URL throws NullPointerException with this message rather than being returned.
    dagger.internal.Preconditions.checkNotNull(serviceUrl, "Cannot return null from a non-@Nullable @Provides method");
    return serviceUrl;
  }
}
