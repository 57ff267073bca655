package com.stripe.core.crpcclient.dagger;

import com.stripe.core.environment.Environment;

import e.d.b_2;

import g.a.a_2;

/**
 * Holds no cached URL. The environment is read at each get(), so a changed environment gives a
 * different URL.
 */
public final class ArmadaModule_ProvideServiceUrlFactory implements b_2<String> {
  public final a_2<Environment> environmentProvider;

  public ArmadaModule_ProvideServiceUrlFactory(a_2<Environment> environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  @Override
  public String get() {
    return provideServiceUrl(environmentProvider.get());
  }

  public static ArmadaModule_ProvideServiceUrlFactory create(
      a_2<Environment> environmentProvider) {
    return new ArmadaModule_ProvideServiceUrlFactory(environmentProvider);
  }

  public static String provideServiceUrl(Environment environment) {
    String serviceUrl = ArmadaModule.INSTANCE.provideServiceUrl(environment);
    // A null URL from the module fails here, not later when a client is built with it.
    d.b.a.a.b.k.b_2.a(serviceUrl, "Cannot return null from a non-@Nullable @Provides method");
    return serviceUrl;
  }
}
