/*
 * Produces a VersionInfoPb from a client type and a version name by delegating to
 * CrpcClientModule. get reads both values from their providers on each call. The static method
 * serves callers that already know the values. The null check after delegation means every path
 * yields a non-null message or throws NullPointerException.
 */
package com.stripe.core.crpcclient.dagger;

import com.stripe.proto.model.common.CommonModel.VersionInfoPb;
import com.stripe.proto.model.common.CommonModel.VersionInfoPb.ClientType;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CrpcClientModule_ProvideVersionInfoPbFactory
    implements Factory<VersionInfoPb> {
  public final Provider<VersionInfoPb.ClientType> clientTypeProvider;

  /**
   * Supplies the version name passed as the second argument; its bare String type gives no
   * compile-time check that the right provider was wired in.
   */
  public final Provider<String> versionNameProvider;

  public CrpcClientModule_ProvideVersionInfoPbFactory(
      Provider<VersionInfoPb.ClientType> clientTypeProvider,
      Provider<String> versionNameProvider) {
    this.clientTypeProvider = clientTypeProvider;
    this.versionNameProvider = versionNameProvider;
  }

  @Override
  public VersionInfoPb get() {
    // Client type is resolved before version name, matching the parameter order of
    // provideVersionInfoPb.
    return provideVersionInfoPb(clientTypeProvider.get(), versionNameProvider.get());
  }

  public static CrpcClientModule_ProvideVersionInfoPbFactory create(
      Provider<VersionInfoPb.ClientType> clientTypeProvider,
      Provider<String> versionNameProvider) {
    return new CrpcClientModule_ProvideVersionInfoPbFactory(
        clientTypeProvider, versionNameProvider);
  }

  public static VersionInfoPb provideVersionInfoPb(
      VersionInfoPb.ClientType clientType, String versionName) {
    VersionInfoPb versionInfo =
        CrpcClientModule.INSTANCE.provideVersionInfoPb(clientType, versionName);
    // A null message from the module fails here with this message instead of reaching callers.
    dagger.internal.Preconditions.checkNotNull(versionInfo, "Cannot return null from a non-@Nullable @Provides method");
    return versionInfo;
  }
}
