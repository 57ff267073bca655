/*
 * Declares the calls a handler for one kind of transaction accepts: handle-prefixed methods take
 * the kernel's requests and results as TLV strings, counts or enums, while selectApplication,
 * startPinEntry and cancel answer or stop it.
 */
package com.stripe.core.hardware.emv

import java.util.concurrent.Future

/**
 * Handles the kernel's requests and results for one kind of transaction.
 */
interface KernelInterface {
    fun cancel()
    fun cardStatus(): CardStatus
    fun checkForInsertedCard()
    fun handleApplicationSelectionRequest(tlvBlobList: ArrayList<String>)
    fun handleAuthRequest(tlvBlob: String, callbackInterface: CombinedKernelInterface)
    /**
     * The result comes back as a Future, so the caller waits on it after passing in the
     * authorization response.
     */
    fun handleAuthResponse(tlvBlob: String): Future<TransactionResult>
    fun handleCardStatus(cardStatus: CardStatus)
    fun handleFinalConfirmationRequest()
    fun handleFinalData(tlvBlob: String)
    fun handlePinDisplayUpdate(asteriskCount: Int)
    fun handlePinEntryRequest()
    fun handlePinReceived(pinError: Confirmation.Pin.Error)
    fun handleResult(result: TransactionResult.Result)
    fun reset()
    fun selectApplication(index: Int)
    fun startPinEntry()
}
