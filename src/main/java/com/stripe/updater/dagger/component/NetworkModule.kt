package com.stripe.updater.dagger.component

import com.stripe.core.client.dagger.HttpClientModule
import com.stripe.core.crpcclient.dagger.CrpcClientModule
import com.stripe.core.crpcclient.dagger.WardenModule
import com.stripe.core.environment.dagger.ProdEnvironmentModule
import com.stripe.updater.crpcclient.dagger.UpdaterCrpcClientModule
import dagger.Module

/**
 * The HTTP client and the Warden CRPC client, pointed at the production environment.
 */
@Module(
    includes = [
        HttpClientModule::class,
        CrpcClientModule::class,
        WardenModule::class,
        UpdaterCrpcClientModule::class,
        ProdEnvironmentModule::class,
    ]
)
/**
 * Only ProdEnvironmentModule supplies Environment here; adding a second environment module would
 * create a duplicate Environment binding.
 */
object NetworkModule
