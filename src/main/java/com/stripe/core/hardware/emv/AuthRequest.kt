/*
 * Holds one authorization request's types, TLV blob and callback kernel interface.
 */
package com.stripe.core.hardware.emv

data class AuthRequest(
    val transactionType: TransactionType,
    val interfaceType: InterfaceType,
    val sourceType: SourceType,
    val tlvBlob: String,
    val callbackInterface: CombinedKernelInterface
)
