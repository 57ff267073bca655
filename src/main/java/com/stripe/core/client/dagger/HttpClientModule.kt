package com.stripe.core.client.dagger

import h.a0

object HttpClientModule {
    /**
     * Builds an a0 client from the default configuration returned by a0.a().
     */
    fun provideHttpClient(): a0 {
        return a0(a0.a())
    }
}
