package com.stripe.core.client.dagger

import okhttp3.OkHttpClient

object HttpClientModule {
    /**
     * Builds a client from the default configuration.
     */
    fun provideHttpClient(): OkHttpClient {
        return OkHttpClient()
    }
}
