/*
 * Wires the Gator service for Dagger: its URL comes from the environment, a CrpcClient is built
 * for that URL, and GatorApi is built on that client. The @Gator qualifier separates this String
 * and CrpcClient from other services' bindings.
 */
package com.stripe.core.crpcclient.dagger

import com.stripe.core.crpcclient.CrpcClient
import com.stripe.core.crpcclient.CrpcClient.CrpcRequestContextProvider
import com.stripe.core.dagger.Gator
import com.stripe.core.environment.Environment
import com.stripe.proto.api.gator.GatorApi
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient

@Module
object GatorModule {
    @Provides
    @Gator
    fun provideServiceUrl(environment: Environment): String =
        environment.gatorApiUrl

    @Provides
    @Gator
    fun provideCrpcClient(
        httpClient: OkHttpClient,
        @Gator serviceUrl: String,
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
    fun provideGatorApi(@Gator crpcClient: CrpcClient): GatorApi =
        GatorApi(crpcClient)
}
