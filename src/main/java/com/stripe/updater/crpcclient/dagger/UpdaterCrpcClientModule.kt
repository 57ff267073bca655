/*
 * Provides the updater's CrpcClient setup: the client type is fixed to ANDROID_READER_UPDATER, and
 * the request context provider interface resolves to UpdaterCrpcRequestContextProvider.
 */
package com.stripe.updater.crpcclient.dagger

import com.stripe.core.crpcclient.CrpcClient
import com.stripe.proto.model.common.CommonModel.VersionInfoPb.ClientType
import com.stripe.updater.crpcclient.UpdaterCrpcRequestContextProvider

import dagger.Module
import dagger.Provides

@Module
object UpdaterCrpcClientModule {
    /**
     * ClientType is bound without a qualifier, so any unqualified ClientType injection in this
     * graph receives this value.
     */
    @Provides
    fun provideClientType(): ClientType {
        return ClientType.ANDROID_READER_UPDATER
    }

    @Provides
    fun provideCrpcClientRequestContextProvider(
        updaterCrpcRequestContextProvider: UpdaterCrpcRequestContextProvider,
    ): CrpcClient.CrpcRequestContextProvider {
        return updaterCrpcRequestContextProvider
    }
}
