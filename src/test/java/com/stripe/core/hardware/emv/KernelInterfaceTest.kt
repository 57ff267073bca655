/*
 * Checks how CombinedKernelInterface chooses among its three delegates and what
 * CanceledKernelInterface does with each request. Each delegate is a dynamic proxy that appends
 * "name.method" to calls. The controller and reader fakes append to the same list, so one ordered
 * list records the interaction across all objects and the assertions can check the order.
 */
package com.stripe.core.hardware.emv

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy
import java.util.concurrent.Future

@RunWith(RobolectricTestRunner::class)
class KernelInterfaceTest {
    private val calls = mutableListOf<String>()

    /** A kernel interface that records "name.method" for every call. */
    private fun recording(name: String): KernelInterface =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(KernelInterface::class.java)) { _, m, _ ->
            calls.add("$name.${m.name}")
            // Methods declared to return CardStatus get CARD_IDLE; every other call gets null.
            if (m.returnType == CardStatus::class.java) CardStatus.CARD_IDLE else null
        } as KernelInterface

    private val controller = object : KernelController {
        override fun cancel(phase: Phase) { calls.add("cancel $phase") }
        override fun checkforInsertedCard() { calls.add("check") }
    }

    private val reader = object : ReaderListener {
        // Starts as CARD_PROCESSING so handleResult has a processing card to act on;
        // handleCardStatus overwrites it, so tests can read the final state.
        var status = CardStatus.CARD_PROCESSING
        override fun cardStatus() = status
        override fun handleCardStatus(cardStatus: CardStatus) {
            calls.add("status $cardStatus")
            status = cardStatus
        }
    }

    @Test
    fun combinedRoutesByCancelAndType() {
        val combined = CombinedKernelInterface(recording("quick"), recording("traditional"), recording("canceled"))

        // The expected list shows the routing. Before reset, canceled serves. Reset reaches all
        // three delegates and selects quick. Setting TRADITIONAL switches to traditional. Cancel
        // goes to the current delegate, after which routing falls back to canceled.
        combined.startPinEntry()
        combined.reset()
        combined.startPinEntry()
        combined.transactionType = TransactionType.TRADITIONAL
        combined.startPinEntry()
        combined.cancel()
        combined.startPinEntry()

        assertEquals(
            listOf(
                "canceled.startPinEntry",
                "quick.reset", "traditional.reset", "canceled.reset",
                "quick.startPinEntry",
                "traditional.startPinEntry",
                "traditional.cancel",
                "canceled.startPinEntry"
            ),
            calls
        )
    }

    @Test
    fun canceledCancelsEachPhase() {
        val canceled = CanceledKernelInterface(controller, reader)
        val combined = CombinedKernelInterface(recording("quick"), recording("traditional"), canceled)

        combined.handleApplicationSelectionRequest(arrayListOf("app"))
        combined.handleAuthRequest("tlv")
        combined.handleFinalConfirmationRequest()
        combined.handlePinEntryRequest()
        // handleAuthResponse makes no controller call and returns a future that is already
        // cancelled.
        val future: Future<TransactionResult> = combined.handleAuthResponse("tlv")

        assertEquals(
            listOf("cancel APPLICATION_SELECTION", "cancel AUTH", "cancel FINAL_CONFIRMATION", "cancel PIN"),
            calls
        )
        assertTrue(future.isCancelled)
    }

    @Test
    fun resultIdlesAProcessingCardAndChecksIt() {
        // The reader starts as CARD_PROCESSING, so APPROVED moves it to CARD_IDLE and then asks
        // the controller to look for an inserted card.
        CanceledKernelInterface(controller, reader).handleResult(TransactionResult.Result.APPROVED)

        assertEquals(listOf("status CARD_IDLE", "check"), calls)
    }

    @Test
    fun removedCardEndsAsNoCardAndIsNotChecked() {
        // A removed card ends as NO_CARD and skips the inserted-card check.
        CanceledKernelInterface(controller, reader).handleResult(TransactionResult.Result.ICC_CARD_REMOVED)

        assertEquals(listOf("status NO_CARD"), calls)
        assertEquals(CardStatus.NO_CARD, reader.status)
    }
}
