/*
 * Holds a magstripe swipe outcome: either a bare result with null card fields, or SUCCESS with the
 * card data and a private service code that only feeds iccCapable.
 */
package com.stripe.core.hardware.magstripe

/**
 * Result from reading a magstripe card using an MSR
 */
data class ReadResult(
    val result: Result,
    val encryptedTrack2: String?,
    val ksn: String?,
    val maskedPan: String?,
    val expiryDate: String?,
    private val serviceCode: String? = null
) {

    enum class Result {
        SUCCESS,
        BAD_SWIPE,
        MSR_FAILURE
    }

    /**
     * Leaves every card field null, so iccCapable is false.
     */
    constructor(result: Result) : this(result, null, null, null, null, null)

    constructor(
        encryptedTrack2: String,
        ksn: String,
        maskedPan: String,
        expiryDate: String,
        serviceCode: String
    ) : this(
        Result.SUCCESS,
        encryptedTrack2,
        ksn,
        maskedPan,
        expiryDate,
        serviceCode
    )

    /**
     * True only when the first digit is 2 or 6; for example, "201" gives true and "101" gives
     * false.
     */
    val iccCapable = serviceCode != null &&
        serviceCode.substring(0, 1) in arrayOf("2", "6")

}
