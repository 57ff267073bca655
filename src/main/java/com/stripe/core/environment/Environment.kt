package com.stripe.core.environment

/**
 * The URLs of the API services the app calls.
 */
data class Environment(
    val armadaApiUrl: String,
    val gatorApiUrl: String,
    val wardenApiUrl: String
)
