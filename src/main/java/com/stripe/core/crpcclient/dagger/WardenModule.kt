/*
 * Wires the Warden service for Dagger: its URL comes from the environment, a CrpcClient is built
 * for that URL, and WardenApi is built on that client. The @Warden qualifier separates this String
 * and CrpcClient from other services' bindings.
 */
package com.stripe.core.crpcclient.dagger

import com.stripe.core.crpcclient.CrpcClient
import com.stripe.core.crpcclient.CrpcClient.CrpcRequestContextProvider
import com.stripe.core.dagger.Warden
import com.stripe.core.environment.Environment
import com.stripe.proto.api.warden.WardenApi
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient

@Module
object WardenModule {
    @Provides
    @Warden
    fun provideServiceUrl(environment: Environment): String =
        environment.wardenApiUrl

    @Provides
    @Warden
    fun provideCrpcClient(
        httpClient: OkHttpClient,
        @Warden serviceUrl: String,
        crpcRequestContextProvider: CrpcRequestContextProvider
    ): CrpcClient {
        // No custom interceptor is added, so the client has only what the builder sets up itself.
        return CrpcClient.Builder(
            httpClient,
            serviceUrl,
            crpcRequestContextProvider
        ).build()
    }

    @Provides
    fun provideWardenApi(@Warden crpcClient: CrpcClient): WardenApi =
        WardenApi(crpcClient)
}
