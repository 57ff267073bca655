package com.stripe.core.crpcclient.dagger;

import com.stripe.core.environment.Environment;

import e.d.b_2;

import g.a.a_2;

/**
 * Reads the environment at each get() and caches no URL, so results follow the current
 * environment.
 */
public final class WardenModule_ProvideServiceUrlFactory implements b_2<String> {
  public final a_2<Environment> environmentProvider;

  public WardenModule_ProvideServiceUrlFactory(a_2<Environment> environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  @Override
  public String get() {
    return provideServiceUrl(environmentProvider.get());
  }

  public static WardenModule_ProvideServiceUrlFactory create(
      a_2<Environment> environmentProvider) {
    return new WardenModule_ProvideServiceUrlFactory(environmentProvider);
  }

  public static String provideServiceUrl(Environment environment) {
    String serviceUrl = WardenModule.INSTANCE.provideServiceUrl(environment);
    // A null URL from WardenModule fails here with this message rather than being returned.
    d.b.a.a.b.k.b_2.a(serviceUrl, "Cannot return null from a non-@Nullable @Provides method");
    return serviceUrl;
  }
}
