/*
 * Turns a CrpcClient into an ArmadaApi through ArmadaModule's provider method. It is reachable
 * either as a Dagger Factory, whose get pulls the client from a provider, or as a static method
 * for callers already holding a client.
 */
package com.stripe.core.crpcclient.dagger;

import com.stripe.core.crpcclient.CrpcClient;
import com.stripe.proto.api.armada.ArmadaApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArmadaModule_ProvideArmadaApiFactory implements Factory<ArmadaApi> {
  public final Provider<CrpcClient> crpcClientProvider;

  public ArmadaModule_ProvideArmadaApiFactory(Provider<CrpcClient> crpcClientProvider) {
    this.crpcClientProvider = crpcClientProvider;
  }

  @Override
  public ArmadaApi get() {
    return provideArmadaApi(crpcClientProvider.get());
  }

  public static ArmadaModule_ProvideArmadaApiFactory create(
      Provider<CrpcClient> crpcClientProvider) {
    return new ArmadaModule_ProvideArmadaApiFactory(crpcClientProvider);
  }

  public static ArmadaApi provideArmadaApi(CrpcClient crpcClient) {
    ArmadaApi armadaApi = ArmadaModule.INSTANCE.provideArmadaApi(crpcClient);
    // A null from the module throws NullPointerException with this message here instead of being
    // returned to the caller.
    dagger.internal.Preconditions.checkNotNull(armadaApi, "Cannot return null from a non-@Nullable @Provides method");
    return armadaApi;
  }
}
