package com.stripe.core.crpcclient.dagger;

import com.stripe.proto.model.common.CommonModel$VersionInfoPb;
import com.stripe.proto.model.common.CommonModel$VersionInfoPb$ClientType;

import e.d.b_2;

import g.a.a_2;

/**
 * Combines two independently provided values; neither is cached, so each get() builds a new
 * version object from current provider results.
 */
public final class CrpcClientModule_ProvideVersionInfoPbFactory
    implements b_2<CommonModel$VersionInfoPb> {
  public final a_2<CommonModel$VersionInfoPb$ClientType> clientTypeProvider;

  public final a_2<String> versionNameProvider;

  public CrpcClientModule_ProvideVersionInfoPbFactory(
      a_2<CommonModel$VersionInfoPb$ClientType> clientTypeProvider,
      a_2<String> versionNameProvider) {
    this.clientTypeProvider = clientTypeProvider;
    this.versionNameProvider = versionNameProvider;
  }

  @Override
  public CommonModel$VersionInfoPb get() {
    return provideVersionInfoPb(clientTypeProvider.get(), versionNameProvider.get());
  }

  public static CrpcClientModule_ProvideVersionInfoPbFactory create(
      a_2<CommonModel$VersionInfoPb$ClientType> clientTypeProvider,
      a_2<String> versionNameProvider) {
    return new CrpcClientModule_ProvideVersionInfoPbFactory(
        clientTypeProvider, versionNameProvider);
  }

  public static CommonModel$VersionInfoPb provideVersionInfoPb(
      CommonModel$VersionInfoPb$ClientType clientType, String versionName) {
    CommonModel$VersionInfoPb versionInfo =
        CrpcClientModule.INSTANCE.provideVersionInfoPb(clientType, versionName);
    d.b.a.a.b.k.b_2.a(versionInfo, "Cannot return null from a non-@Nullable @Provides method");
    return versionInfo;
  }
}
