/*
 * Builds the VersionInfoPb that identifies this client from the bound client type and the
 * @VersionName string.
 */
package com.stripe.core.crpcclient.dagger

import com.google.protobuf.StringValue
import com.stripe.core.dagger.VersionName
import com.stripe.proto.model.common.CommonModel.VersionInfoPb
import dagger.Module
import dagger.Provides

@Module
object CrpcClientModule {

    @Provides
    fun provideVersionInfoPb(
        clientType: VersionInfoPb.ClientType,
        @VersionName versionName: String
    ): VersionInfoPb {
        return VersionInfoPb.newBuilder()
            .setClientType(clientType)
            .setClientVersion(StringValue.of(versionName))
            .build()
    }
}
