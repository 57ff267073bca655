/*
 * Wires the Armada service for Dagger: its URL comes from the environment, and a CrpcClient aimed
 * at that URL gets the ReportHealth interceptor. ArmadaApi is then built on that client. The
 * @Armada qualifier keeps this String and CrpcClient apart from the other services' bindings.
 */
package com.stripe.core.crpcclient.dagger

import com.stripe.core.crpcclient.CrpcClient
import com.stripe.core.crpcclient.CrpcClient.CrpcRequestContextProvider
import com.stripe.core.crpcclient.CustomCrpcInterceptor
import com.stripe.core.dagger.Armada
import com.stripe.core.dagger.ReportHealth
import com.stripe.core.environment.Environment
import com.stripe.proto.api.armada.ArmadaApi
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient

@Module
object ArmadaModule {
    @Provides
    @Armada
    fun provideServiceUrl(environment: Environment): String =
        environment.armadaApiUrl

    @Provides
    @Armada
    fun provideCrpcClient(
        httpClient: OkHttpClient,
        @Armada serviceUrl: String,
        crpcRequestContextProvider: CrpcRequestContextProvider,
        @ReportHealth reportHealthLogger: CustomCrpcInterceptor
    ): CrpcClient {
        // The interceptor is registered on the builder before build(), so the finished client
        // already holds it.
        return CrpcClient.Builder(
            httpClient,
            serviceUrl,
            crpcRequestContextProvider
        ).addCustomCrpcInterceptor(customCrpcInterceptor = reportHealthLogger)
            .build()
    }

    @Provides
    fun provideArmadaApi(@Armada crpcClient: CrpcClient): ArmadaApi =
        ArmadaApi(crpcClient)
}
