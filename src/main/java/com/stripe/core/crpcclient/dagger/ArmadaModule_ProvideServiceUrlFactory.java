/*
 * Derives the Armada service URL string from an Environment through ArmadaModule. It is offered as
 * a Factory, whose get reads the environment from its provider on each call, or as a static method
 * for a caller that already has an Environment.
 */
package com.stripe.core.crpcclient.dagger;

import com.stripe.core.environment.Environment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArmadaModule_ProvideServiceUrlFactory implements Factory<String> {
  public final Provider<Environment> environmentProvider;

  public ArmadaModule_ProvideServiceUrlFactory(Provider<Environment> environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  @Override
  public String get() {
    return provideServiceUrl(environmentProvider.get());
  }

  public static ArmadaModule_ProvideServiceUrlFactory create(
      Provider<Environment> environmentProvider) {
    return new ArmadaModule_ProvideServiceUrlFactory(environmentProvider);
  }

  public static String provideServiceUrl(Environment environment) {
    String serviceUrl = ArmadaModule.INSTANCE.provideServiceUrl(environment);
    // A null URL throws NullPointerException with this message rather than being returned.
    dagger.internal.Preconditions.checkNotNull(serviceUrl, "Cannot return null from a non-@Nullable @Provides method");
    return serviceUrl;
  }
}
