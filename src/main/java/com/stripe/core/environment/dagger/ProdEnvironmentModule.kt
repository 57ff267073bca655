package com.stripe.core.environment.dagger

import com.stripe.core.environment.Environment
import dagger.Module
import dagger.Provides

@Module
object ProdEnvironmentModule {
    /** The system property that holds the base URL of the API services. */
    const val API_URL_PROPERTY = "stripe.api.url"

    /** Used when the property is not set; the host does not resolve. */
    const val DEFAULT_API_URL = "https://api.stripe.invalid"

    /**
     * Reads the base URL when the environment is made; each service sits under its own path.
     */
    @Provides
    fun provideProdEnvironment(): Environment {
        // The base is used as given: a base B yields B/armada, B/gator and B/warden. Any trailing
        // slash in the property is kept.
        val base = System.getProperty(API_URL_PROPERTY, DEFAULT_API_URL)
        return Environment(
            armadaApiUrl = "$base/armada",
            gatorApiUrl = "$base/gator",
            wardenApiUrl = "$base/warden"
        )
    }
}
