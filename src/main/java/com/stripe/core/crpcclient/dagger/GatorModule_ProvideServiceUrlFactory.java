package com.stripe.core.crpcclient.dagger;

import com.stripe.core.environment.Environment;

import e.d.b_2;

import g.a.a_2;

/**
 * Same shape as the Armada and Warden URL factories, but the URL comes from GatorModule, so the
 * three can differ per environment.
 */
public final class GatorModule_ProvideServiceUrlFactory implements b_2<String> {
  public final a_2<Environment> environmentProvider;

  public GatorModule_ProvideServiceUrlFactory(a_2<Environment> environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  @Override
  public String get() {
    return provideServiceUrl(environmentProvider.get());
  }

  public static GatorModule_ProvideServiceUrlFactory create(
      a_2<Environment> environmentProvider) {
    return new GatorModule_ProvideServiceUrlFactory(environmentProvider);
  }

  public static String provideServiceUrl(Environment environment) {
    String serviceUrl = GatorModule.INSTANCE.provideServiceUrl(environment);
    // A null URL from the module fails here rather than being returned.
    d.b.a.a.b.k.b_2.a(serviceUrl, "Cannot return null from a non-@Nullable @Provides method");
    return serviceUrl;
  }
}
