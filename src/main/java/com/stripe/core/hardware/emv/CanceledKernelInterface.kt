/*
 * Implements the kernel interface for the canceled state. Requests for application selection,
 * auth, final confirmation and PIN entry are answered by canceling the matching phase on the
 * kernel controller. Card status is read from and written to the reader listener, and the
 * remaining calls do nothing. After a transaction result, it idles a processing card and then
 * re-checks for an inserted card.
 */
package com.stripe.core.hardware.emv

import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future

class CanceledKernelInterface(
    val kernelController: KernelController,
    val readerListener: ReaderListener
) : KernelInterface {

    override fun cancel() {
    }

    override fun cardStatus(): CardStatus {
        return readerListener.cardStatus()
    }

    /**
     * The controller is asked only when the card is idle, so a processing, absent or failed card
     * triggers no check.
     */
    override fun checkForInsertedCard() {
        if (cardStatus() == CardStatus.CARD_IDLE) {
            kernelController.checkforInsertedCard()
        }
    }

    override fun handleApplicationSelectionRequest(tlvBlobList: ArrayList<String>) {
        kernelController.cancel(Phase.APPLICATION_SELECTION)
    }

    override fun handleAuthRequest(tlvBlob: String, callbackInterface: CombinedKernelInterface) {
        kernelController.cancel(Phase.AUTH)
    }

    /**
     * The future is already canceled, so a caller's get() throws CancellationException at once
     * instead of blocking.
     */
    override fun handleAuthResponse(tlvBlob: String): Future<TransactionResult> {
        val result = CompletableFuture<TransactionResult>()
        result.cancel(true)
        return result
    }

    override fun handleCardStatus(cardStatus: CardStatus) {
        readerListener.handleCardStatus(cardStatus)
    }

    override fun handleFinalConfirmationRequest() {
        kernelController.cancel(Phase.FINAL_CONFIRMATION)
    }

    override fun handleFinalData(tlvBlob: String) {
    }

    override fun handlePinDisplayUpdate(asteriskCount: Int) {
    }

    override fun handlePinEntryRequest() {
        kernelController.cancel(Phase.PIN)
    }

    override fun handlePinReceived(pinError: Confirmation.Pin.Error) {
    }

    /**
     * A removed card is reported as NO_CARD first, before the idle and inserted-card checks read
     * the status again.
     */
    override fun handleResult(result: TransactionResult.Result) {
        if (result == TransactionResult.Result.ICC_CARD_REMOVED) {
            handleCardStatus(CardStatus.NO_CARD)
        }
        idleCard()
        checkForInsertedCard()
    }

    override fun reset() {
    }

    override fun selectApplication(index: Int) {
    }

    override fun startPinEntry() {
    }

    /**
     * Only CARD_PROCESSING becomes CARD_IDLE; NO_CARD and CARD_NOT_WORKING are left as they are.
     */
    private fun idleCard() {
        if (cardStatus() == CardStatus.CARD_PROCESSING) {
            handleCardStatus(CardStatus.CARD_IDLE)
        }
    }
}
