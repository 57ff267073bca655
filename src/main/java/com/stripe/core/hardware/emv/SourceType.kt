package com.stripe.core.hardware.emv

/**
 * Where the data of an authorization request comes from; no source is named by the code yet.
 */
enum class SourceType
