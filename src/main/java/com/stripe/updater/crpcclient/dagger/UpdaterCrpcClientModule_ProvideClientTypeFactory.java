/*
 * Supplies the ClientType value from the UpdaterCrpcClientModule singleton to Dagger, through one
 * shared factory instance and a null check.
 */
package com.stripe.updater.crpcclient.dagger;

import dagger.internal.Preconditions;
import com.stripe.proto.model.common.CommonModel.VersionInfoPb.ClientType;

import dagger.internal.Factory;

public final class UpdaterCrpcClientModule_ProvideClientTypeFactory implements Factory<ClientType> {
  @Override
  public ClientType get() {
    return provideClientType();
  }

  public static UpdaterCrpcClientModule_ProvideClientTypeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ClientType provideClientType() {
    // Throws NullPointerException with this message if the module method returns null, so get
    // never hands out null.
    return Preconditions.checkNotNull(UpdaterCrpcClientModule.INSTANCE.provideClientType(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class InstanceHolder {
    public static final UpdaterCrpcClientModule_ProvideClientTypeFactory INSTANCE = new UpdaterCrpcClientModule_ProvideClientTypeFactory();
  }
}
