package com.stripe.core.crpcclient.dagger;

import com.stripe.core.crpcclient.CrpcClient;
import com.stripe.proto.api.armada.ArmadaApi;

import e.d.b_2;

import g.a.a_2;

public final class ArmadaModule_ProvideArmadaApiFactory implements b_2<ArmadaApi> {
  public final a_2<CrpcClient> crpcClientProvider;

  public ArmadaModule_ProvideArmadaApiFactory(a_2<CrpcClient> crpcClientProvider) {
    this.crpcClientProvider = crpcClientProvider;
  }

  @Override
  public ArmadaApi get() {
    // The client is fetched at each call, so a new API object is built from whatever client the
    // provider returns then.
    return provideArmadaApi(crpcClientProvider.get());
  }

  public static ArmadaModule_ProvideArmadaApiFactory create(
      a_2<CrpcClient> crpcClientProvider) {
    return new ArmadaModule_ProvideArmadaApiFactory(crpcClientProvider);
  }

  /**
   * Static form for direct wiring. A null result from the module fails on the next line instead of
   * being returned.
   */
  public static ArmadaApi provideArmadaApi(CrpcClient crpcClient) {
    ArmadaApi armadaApi = ArmadaModule.INSTANCE.provideArmadaApi(crpcClient);
    d.b.a.a.b.k.b_2.a(armadaApi, "Cannot return null from a non-@Nullable @Provides method");
    return armadaApi;
  }
}
